/*
 * Extends Glide's RequestManager so that request creation and load calls hand back GlideRequest
 * builders. GlideApp.getRequests casts the result of Glide.with to this type. The as*Typed and
 * load*Typed methods call the parent through super and cast, except asClassTyped, which constructs
 * a GlideRequest itself from the manager's ˊ and ˎ fields. The overrides at the end route the
 * parent entry points to these typed methods. The ˎ(RequestOptions) override makes sure the parent
 * only receives GlideOptions, wrapping any other RequestOptions first.
 */
package com.huawei.skytone.glide;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * The Glide generated version of {@link RequestManager} whose request methods return
 * {@link GlideRequest}.
 */
@SuppressWarnings("unused")
public class GlideRequests extends RequestManager {
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                         @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @CheckResult
    @NonNull
    public <ResourceType> GlideRequest<ResourceType> asClassTyped(
            @NonNull Class<ResourceType> resourceClass) {
        // Builds the GlideRequest directly instead of through super, passing this manager so the
        // request is tied to it. The ˏ(Class) override routes here.
        return new GlideRequest<>(ˊ, this, resourceClass, ˎ);
    }

    @NonNull
    @CheckResult
    public GlideRequest<Bitmap> asBitmapTyped() {
        // The cast holds only if the parent's ʽ() produces a GlideRequest; any other builder type
        // fails with ClassCastException. The same holds for ʼ() and ʻ() below.
        return (GlideRequest<Bitmap>) super.ʽ();
    }

    @NonNull
    @CheckResult
    public GlideRequest<GifDrawable> asGifTyped() {
        return (GlideRequest<GifDrawable>) super.ʼ();
    }

    @NonNull
    @CheckResult
    public GlideRequest<Drawable> asDrawableTyped() {
        return (GlideRequest<Drawable>) super.ʻ();
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadDrawableTyped(@Nullable Drawable drawable) {
        // Each load*Typed method yields a GlideRequest<Drawable>, so callers that need another
        // result type start from an as*Typed method instead.
        return (GlideRequest<Drawable>) super.load(drawable);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadStringTyped(@Nullable String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadUriTyped(@Nullable Uri uri) {
        return (GlideRequest<Drawable>) super.load(uri);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadFileTyped(@Nullable File file) {
        return (GlideRequest<Drawable>) super.load(file);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadResourceTyped(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    /**
     * Applies the given options, wrapping them in {@link GlideOptions} unless they already are.
     *
     * @param requestOptions The RequestOptions to apply.
     */
    @Override
    public void ˎ(@NonNull RequestOptions requestOptions) {
        // Example: a GlideOptions is passed on as the same instance. A plain RequestOptions with a
        // placeholder set is first copied into a fresh GlideOptions by applyTyped, so the parent
        // receives a GlideOptions carrying that placeholder.
        if (requestOptions instanceof GlideOptions) {
            super.ˎ(requestOptions);
        } else {
            super.ˎ(new GlideOptions().applyTyped(requestOptions));
        }
    }

    @CheckResult
    @NonNull
    @Override
    public RequestBuilder ˏ(@NonNull Class clazz) {
        // A raw Class reaches asClassTyped, so the resulting GlideRequest's type parameter is not
        // checked at compile time.
        return asClassTyped(clazz);
    }

    @NonNull
    @CheckResult
    @Override
    public RequestBuilder ʽ() {
        return asBitmapTyped();
    }

    @NonNull
    @CheckResult
    @Override
    public RequestBuilder ʼ() {
        return asGifTyped();
    }

    @NonNull
    @CheckResult
    @Override
    public RequestBuilder ʻ() {
        return asDrawableTyped();
    }

    @CheckResult
    @NonNull
    @Override
    public RequestBuilder load(@Nullable String string) {
        // The load overloads from here down forward to the matching load*Typed method, so calls
        // made through a RequestManager reference also return GlideRequest objects.
        return loadStringTyped(string);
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
    public RequestBuilder load(@Nullable Uri uri) {
        return loadUriTyped(uri);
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
    public RequestBuilder load(@Nullable Drawable drawable) {
        return loadDrawableTyped(drawable);
    }

}
