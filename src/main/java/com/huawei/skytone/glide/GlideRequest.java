/*
 * Extends Glide's RequestBuilder so that load, listener, transition and option calls keep
 * returning GlideRequest. The set* methods keep the builder's options in GlideOptions form. When
 * ˏ() already yields a GlideOptions, they update it through its typed method. Otherwise they build
 * a new GlideOptions that first applies the existing ˎ and then the one setting. Either way they
 * store the result back in ˎ. The other typed methods call the parent through super and cast, and
 * the overrides at the end forward parent entry points to them.
 */
package com.huawei.skytone.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * The Glide generated version of {@link RequestBuilder} whose chained methods return
 * GlideRequest.
 *
 * @param <TranscodeType> The type of resource that will be transcoded from the downloaded data.
 * @see RequestBuilder
 */
@SuppressWarnings("unused")
public class GlideRequest<TranscodeType>
        extends RequestBuilder<TranscodeType>
        implements Cloneable {

    /**
     * Package-private, so code outside this package cannot call it directly.
     * GlideRequests.asClassTyped builds instances with it, passing itself as the manager.
     */
    GlideRequest(
            @NonNull Glide glide, @NonNull RequestManager requestManager,
            @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> setDiskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        // Example: if ˎ holds a plain RequestOptions, the else branch copies it into a new
        // GlideOptions and then sets the strategy, so settings made earlier are carried into the
        // new object.
        if (ˏ() instanceof GlideOptions) {
            ˎ = ((GlideOptions) ˏ()).diskCacheStrategyTyped(diskCacheStrategy);
        } else {
            // applyTyped runs before diskCacheStrategyTyped, so the new strategy is set after the
            // copied settings rather than before them.
            ˎ = new GlideOptions().applyTyped(ˎ).diskCacheStrategyTyped(diskCacheStrategy);
        }
        // Returns this same builder after changing its ˎ field, so the change applies even when
        // the caller ignores the result despite @CheckResult.
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> setPlaceholder(@Nullable Drawable sourceDrawable) {
        if (ˏ() instanceof GlideOptions) {
            ˎ = ((GlideOptions) ˏ()).placeholderTyped(sourceDrawable);
        } else {
            ˎ = new GlideOptions().applyTyped(ˎ).placeholderTyped(sourceDrawable);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> setError(@Nullable Drawable sourceDrawable) {
        if (ˏ() instanceof GlideOptions) {
            ˎ = ((GlideOptions) ˏ()).errorTyped(sourceDrawable);
        } else {
            ˎ = new GlideOptions().applyTyped(ˎ).errorTyped(sourceDrawable);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> setFormat(@NonNull DecodeFormat value) {
        if (ˏ() instanceof GlideOptions) {
            ˎ = ((GlideOptions) ˏ()).formatTyped(value);
        } else {
            ˎ = new GlideOptions().applyTyped(ˎ).formatTyped(value);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> applyTyped(@NonNull RequestOptions requestOptions) {
        // This is the builder's apply, not GlideOptions.applyTyped. The apply override below
        // routes back here.
        return (GlideRequest<TranscodeType>) super.apply(requestOptions);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> transitionTyped(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> listenerTyped(@Nullable RequestListener<TranscodeType> requestListener) {
        // Calls the parent's ˏ(RequestListener). addListenerTyped below calls the separate
        // ˎ(RequestListener). The two overrides at the end map each parent name back to its typed
        // method.
        return (GlideRequest<TranscodeType>) super.ˏ(requestListener);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> addListenerTyped(@Nullable RequestListener<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.ˎ(requestListener);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> loadModelTyped(@Nullable Object model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> placeholderTyped(@Nullable Drawable drawable) {
        // Despite the name, this passes the drawable to the parent's load(Drawable). The
        // load(Drawable) override below forwards here.
        return (GlideRequest<TranscodeType>) super.load(drawable);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> loadTyped(@Nullable String string) {
        return (GlideRequest<TranscodeType>) super.load(string);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> loadUriTyped(@Nullable Uri uri) {
        return (GlideRequest<TranscodeType>) super.load(uri);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> loadFileTyped(@Nullable File file) {
        return (GlideRequest<TranscodeType>) super.load(file);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> loadResourceTyped(@DrawableRes @Nullable @RawRes Integer resourceId) {
        // The boxed Integer lets null through to the parent's load(Integer).
        return (GlideRequest<TranscodeType>) super.load(resourceId);
    }

    @CheckResult
    public GlideRequest<TranscodeType> dontTransitionTyped() {
        // This method has no @NonNull, unlike the load methods. The ˋ() override forwards to it.
        return (GlideRequest<TranscodeType>) super.ˋ();
    }

    //    Delegate clone:
    @CheckResult
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @CheckResult
    @NonNull
    @Override
    public RequestBuilder load(@Nullable String string) {
        // Overrides keep the raw RequestBuilder return type to match the parent, but the object
        // they return comes from a typed method and so is a GlideRequest.
        return loadTyped(string);
    }

    @CheckResult
    @Override
    public RequestBuilder ˋ() {
        return dontTransitionTyped();
    }

    @CheckResult
    @NonNull
    @Override
    public RequestBuilder apply(@NonNull RequestOptions requestOptions) {
        return applyTyped(requestOptions);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestBuilder load(@Nullable File file) {
        return loadFileTyped(file);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestBuilder load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return loadResourceTyped(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestBuilder ˎ(@Nullable RequestListener requestListener) {
        // Takes a raw RequestListener, so a listener of any resource type reaches addListenerTyped
        // through an unchecked conversion.
        return addListenerTyped(requestListener);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestBuilder load(@Nullable Drawable drawable) {
        return placeholderTyped(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestBuilder ˏ(@Nullable RequestListener requestListener) {
        return listenerTyped(requestListener);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestBuilder load(@Nullable Object model) {
        // Overload choice is made at compile time: a value whose static type is String, File, Uri,
        // Integer or Drawable goes to its own overload, and only other static types land here.
        return loadModelTyped(model);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestBuilder load(@Nullable Uri uri) {
        return loadUriTyped(uri);
    }

    @NonNull
    @CheckResult
    @Override
    public RequestBuilder transition(@NonNull TransitionOptions transitionOptions) {
        // A raw TransitionOptions is passed to transitionTyped through an unchecked conversion.
        return transitionTyped(transitionOptions);
    }
}
