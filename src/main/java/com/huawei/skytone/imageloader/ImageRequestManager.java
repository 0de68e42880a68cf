/*
 * Subclasses Glide's RequestManager so that the builders it creates are ImageRequestBuilder and
 * the options it stores through setRequestOptions are ImageRequestOptions. as() constructs each
 * builder directly from this manager's glide and context fields. asBitmap, asDrawable, asFile,
 * asGif, download, downloadOnly and every load overload call the parent and cast, which holds only
 * if the parent obtains its builder through as(). The default-option setters return this manager
 * for chaining.
 */
package com.huawei.skytone.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;

public class ImageRequestManager extends RequestManager {

    /**
     * Instantiates a new Image request manager.
     *
     * @param glide           the glide
     * @param lifecycle       the lifecycle
     * @param treeNode        the TreeNode
     * @param context         the context
     */
    public ImageRequestManager(@NonNull com.bumptech.glide.Glide glide, @NonNull Lifecycle lifecycle,
                               @NonNull RequestManagerTreeNode treeNode,
                               @NonNull Context context) {
        // Passes all four arguments to the parent unchanged, and no other state is kept here.
        super(glide, lifecycle, treeNode, context);

    }


    /**
     * Options that are already ImageRequestOptions are stored as given. Any other RequestOptions
     * is copied onto a new ImageRequestOptions through apply, so this method always stores the
     * subclass. For example, a plain RequestOptions with centerCrop becomes an ImageRequestOptions
     * holding centerCrop.
     */
    @Override
    protected void setRequestOptions(@NonNull RequestOptions options) {
        if (options instanceof com.huawei.skytone.imageloader.ImageRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new com.huawei.skytone.imageloader.ImageRequestOptions().apply(options));
        }
    }


    /**
     * Casts the parent's result back to this type so that further manager calls can be chained.
     */
    @NonNull
    @Override
    public ImageRequestManager addDefaultRequestListener(RequestListener<Object> resourceLoadListener) {
        return (ImageRequestManager) super.addDefaultRequestListener(resourceLoadListener);
    }

    /**
     * The synchronized modifier is not inherited by an override, so it is declared again here, and
     * calls lock this manager.
     */
    @NonNull
    @Override
    public synchronized ImageRequestManager applyDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        return (ImageRequestManager) super.applyDefaultRequestOptions(requestOptions);
    }

    /**
     * Constructs the builder directly instead of calling the parent. That gives every builder
     * reached through as() this subclass type and ties it to this manager.
     */
    @CheckResult
    @NonNull
    @Override
    public <ResourceType> ImageRequestBuilder<ResourceType> as(
            @NonNull Class<ResourceType> resourceClass) {
        return new ImageRequestBuilder<>(glide, this, resourceClass, context);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestBuilder<Bitmap> asBitmap() {
        return (ImageRequestBuilder<Bitmap>) super.asBitmap();
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestBuilder<Drawable> asDrawable() {
        return (ImageRequestBuilder<Drawable>) super.asDrawable();
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestBuilder<File> asFile() {
        return (ImageRequestBuilder<File>) super.asFile();
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable> asGif() {
        return (ImageRequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable>) super.asGif();
    }

    /**
     * Both download methods cast to a File-typed builder, which depends on the parent building it
     * through as().
     */
    @CheckResult
    @NonNull
    @Override
    public ImageRequestBuilder<File> download(@Nullable Object model) {
        return (ImageRequestBuilder<File>) super.download(model);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestBuilder<File> downloadOnly() {
        return (ImageRequestBuilder<File>) super.downloadOnly();
    }

    /**
     * Each load overload casts to a Drawable builder, the type the parent's load returns, with the
     * given model set.
     */
    @CheckResult
    @NonNull
    @Override
    public ImageRequestBuilder<Drawable> load(@Nullable Bitmap bitmap) {
        return (ImageRequestBuilder<Drawable>) super.load(bitmap);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestBuilder<Drawable> load(@Nullable Drawable drawable) {
        return (ImageRequestBuilder<Drawable>) super.load(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestBuilder<Drawable> load(@Nullable Uri uri) {
        return (ImageRequestBuilder<Drawable>) super.load(uri);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestBuilder<Drawable> load(@Nullable File file) {
        return (ImageRequestBuilder<Drawable>) super.load(file);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestBuilder<Drawable> load(
            @DrawableRes @Nullable @RawRes Integer resourceId) {
        return (ImageRequestBuilder<Drawable>) super.load(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestBuilder<Drawable> load(@Nullable Object model) {
        return (ImageRequestBuilder<Drawable>) super.load(model);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestBuilder<Drawable> load(@Nullable String string) {
        return (ImageRequestBuilder<Drawable>) super.load(string);
    }

    @CheckResult
    @Deprecated
    @Override
    public ImageRequestBuilder<Drawable> load(@Nullable URL url) {
        return (ImageRequestBuilder<Drawable>) super.load(url);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestBuilder<Drawable> load(@Nullable byte[] model) {
        return (ImageRequestBuilder<Drawable>) super.load(model);
    }

    /**
     * Declared synchronized for the same reason as applyDefaultRequestOptions. The cast returns
     * this manager for chaining.
     */
    @NonNull
    @Override
    public synchronized ImageRequestManager setDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        return (ImageRequestManager) super.setDefaultRequestOptions(requestOptions);
    }
}
