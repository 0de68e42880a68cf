/*
 * Supplies builders of type GlideRequest from a request manager, so every chain started here keeps
 * the narrowed builder type. The as method is the factory. The other overrides forward to the
 * superclass and cast, which is valid only when that superclass builds through as. Default options
 * are wrapped in GlideOptions before being passed on.
 */
package com.huawei.skytone.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class GlideRequests extends RequestManager {

    @NonNull
    @CheckResult
    @SuppressWarnings("unchecked")
    @Override
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Each call makes a fresh builder sharing this manager, its Glide instance and context, so
        // chains never share option state.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                  @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Bitmap> ॱॱ() {
        // The GlideRequest casts on these three methods depend on the superclass obtaining its
        // builder from the as override above.
        return (GlideRequest<Bitmap>) super.ॱॱ();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<GifDrawable> ᐝ() {
        return (GlideRequest<GifDrawable>) super.ᐝ();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> ʽ() {
        return (GlideRequest<Drawable>) super.ʽ();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
        // The load overloads are typed to Drawable, and the cast relies on the builder coming from
        // as.
        return (GlideRequest<Drawable>) super.load(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Uri uri) {
        return (GlideRequest<Drawable>) super.load(uri);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable File file) {
        return (GlideRequest<Drawable>) super.load(file);
    }

    // Plain RequestOptions are wrapped in GlideOptions before being stored.
    @Override
    public void ॱ(@NonNull RequestOptions requestOptions) {
        // An options object that is already a GlideOptions is passed through as is, so it is not
        // wrapped a second time.
        if (requestOptions instanceof GlideOptions) {
            super.ॱ(requestOptions);
        } else {
            super.ॱ(new GlideOptions().withApply(requestOptions));
        }
    }
}
