/*
 * Narrows the fluent image-request builder so that every configuration and load call returns
 * GlideRequest instead of the superclass type, which lets a call chain keep this type to its end.
 * Each override passes its arguments unchanged to the superclass method of the same name and casts
 * the result back. No state is kept here: every option lives in the superclass. Instances come
 * only from the package-private constructor, which GlideRequests.as calls. The @CheckResult
 * markers mean a caller should keep using the returned builder rather than rely on the receiver
 * having changed.
 */
package com.huawei.skytone.imageloader;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

/**
 * TranscodeType is the resource class that the finished request delivers, for example Bitmap or
 * Drawable. Cloneable backs the clone override near the end of the class.
 */
public class GlideRequest<TranscodeType>
        extends RequestBuilder<TranscodeType>
        implements Cloneable {

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> sizeMultiplier(@FloatRange(from = 0.0,to = 1.0) float f2) {
        // The factor is limited to 0.0 through 1.0 and scales the requested size. For example, 0.5
        // with a 400x400 target asks for about 200x200.
        return (GlideRequest<TranscodeType>) super.sizeMultiplier(f2);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> useAnimationPool(boolean flag) {
        return (GlideRequest<TranscodeType>) super.useAnimationPool(flag);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean flag) {
        // With true, the request is served only from the caches, and an image that is not cached
        // fails rather than being fetched.
        return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(flag);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
        return (GlideRequest<TranscodeType>) super.priority(priority);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> placeholder(@Nullable Drawable drawable) {
        // The Drawable overload and the resource-id overload below set the same placeholder slot,
        // so each call replaces the one before it.
        return (GlideRequest<TranscodeType>) super.placeholder(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> placeholder(@DrawableRes int i) {
        // The int must be a drawable resource id, as the @DrawableRes marker requires.
        return (GlideRequest<TranscodeType>) super.placeholder(i);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> fallback(@Nullable Drawable drawable) {
        // A fallback is meant for a null model, and is separate from error, which covers a load
        // that fails.
        return (GlideRequest<TranscodeType>) super.fallback(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> fallback(@DrawableRes int i) {
        return (GlideRequest<TranscodeType>) super.fallback(i);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> error(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.error(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> error(@DrawableRes int i) {
        return (GlideRequest<TranscodeType>) super.error(i);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> theme(@Nullable Resources.Theme theme) {
        return (GlideRequest<TranscodeType>) super.theme(theme);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> skipMemoryCache(boolean skip) {
        return (GlideRequest<TranscodeType>) super.skipMemoryCache(skip);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> override(int i, int height) {
        // The first argument is the width. Both values are in pixels.
        return (GlideRequest<TranscodeType>) super.override(i, height);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> override(int i) {
        // A single size is used for both sides, so 200 asks for a 200x200 result.
        return (GlideRequest<TranscodeType>) super.override(i);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> signature(@NonNull Key key) {
        // The key becomes part of the cache key, so giving a new key makes earlier cached results
        // miss.
        return (GlideRequest<TranscodeType>) super.signature(key);
    }

    @SuppressWarnings({"unchecked", "CheckResult"})
    @CheckResult
    @NonNull
    @Override
    public <Y> GlideRequest<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y y) {
        // The type parameter Y ties the value to its option, so a wrong value type is rejected at
        // compile time rather than at load time.
        return (GlideRequest<TranscodeType>) super.set(option, y);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> decode(@NonNull Class<?> cls) {
        return (GlideRequest<TranscodeType>) super.decode(cls);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat compressFormat) {
        return (GlideRequest<TranscodeType>) super.encodeFormat(compressFormat);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> encodeQuality(@IntRange(from = 0L,to = 100L) int i) {
        // Quality is limited to 0 through 100 and matters only for lossy compress formats chosen
        // through encodeFormat.
        return (GlideRequest<TranscodeType>) super.encodeQuality(i);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> frame(@IntRange(from = 0L) long j) {
        // The value must not be negative. It picks the frame time to extract when the source is a
        // video.
        return (GlideRequest<TranscodeType>) super.frame(j);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> format(@NonNull DecodeFormat decodeFormat) {
        return (GlideRequest<TranscodeType>) super.format(decodeFormat);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> disallowHardwareConfig() {
        return (GlideRequest<TranscodeType>) super.disallowHardwareConfig();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> downsample(@NonNull DownsampleStrategy downsampleStrategy) {
        return (GlideRequest<TranscodeType>) super.downsample(downsampleStrategy);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> timeout(@IntRange(from = 0L) int i) {
        // The timeout must not be negative. Zero is let through by the annotation range.
        return (GlideRequest<TranscodeType>) super.timeout(i);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        // The optional variants apply the crop only to resource types that support it and leave
        // other types untransformed. The non-optional centerCrop below does not skip them.
        return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
    }

    @NonNull
    @SuppressWarnings("unchecked")
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> centerCrop() {
        return (GlideRequest<TranscodeType>) super.centerCrop();
    }

    @NonNull
    @SuppressWarnings("unchecked")
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> optionalFitCenter() {
        return (GlideRequest<TranscodeType>) super.optionalFitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> fitCenter() {
        return (GlideRequest<TranscodeType>) super.fitCenter();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> optionalCenterInside() {
        return (GlideRequest<TranscodeType>) super.optionalCenterInside();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> centerInside() {
        return (GlideRequest<TranscodeType>) super.centerInside();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> optionalCircleCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> circleCrop() {
        return (GlideRequest<TranscodeType>) super.circleCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.transform(transformation);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap>... transformationArr) {
        // The varargs transformations run in the order given, each receiving the output of the
        // previous one.
        return (GlideRequest<TranscodeType>) super.transform(transformationArr);
    }

    @Deprecated
    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> transforms(@NonNull Transformation<Bitmap>... transformationArr) {
        // It still forwards to the superclass unchanged. The deprecation marker affects only
        // warnings at call sites.
        return (GlideRequest<TranscodeType>) super.transforms(transformationArr);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.optionalTransform(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> GlideRequest<TranscodeType> optionalTransform(@NonNull Class<Y> cls, @NonNull Transformation<Y> transformation) {
        // The Class argument limits the transformation to resources of type Y.
        return (GlideRequest<TranscodeType>) super.optionalTransform(cls, transformation);
    }

    @SuppressWarnings({"unchecked", "CheckResult"})
    @CheckResult
    @NonNull
    @Override
    public <Y> GlideRequest<TranscodeType> transform(@NonNull Class<Y> cls, @NonNull Transformation<Y> transformation) {
        return (GlideRequest<TranscodeType>) super.transform(cls, transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> dontTransform() {
        return (GlideRequest<TranscodeType>) super.dontTransform();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> dontAnimate() {
        return (GlideRequest<TranscodeType>) super.dontAnimate();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> baseRequestOptions) {
        // Merges the options of the given object into this builder, so options set later in the
        // chain can still override them.
        return (GlideRequest<TranscodeType>) super.apply(baseRequestOptions);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> ॱ(@Nullable RequestListener<TranscodeType> requestListener) {
        // Both listener methods take a nullable listener typed to TranscodeType and only forward
        // it. Their behaviour is decided entirely by the superclass.
        return (GlideRequest<TranscodeType>) super.ॱ(requestListener);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> ˋ(@Nullable RequestListener<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.ˋ(requestListener);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Object obj) {
        // The Object overload is the general entry point. The typed overloads below keep each
        // argument's static type when resolving which method is called.
        return (GlideRequest<TranscodeType>) super.load(obj);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.load(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable String str) {
        return (GlideRequest<TranscodeType>) super.load(str);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Uri uri) {
        return (GlideRequest<TranscodeType>) super.load(uri);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable File file) {
        return (GlideRequest<TranscodeType>) super.load(file);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable @DrawableRes @RawRes Integer resourceId) {
        // The resource id may name either a drawable or a raw resource, and it may be null.
        return (GlideRequest<TranscodeType>) super.load(resourceId);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> clone() {
        // The cast holds because cloning keeps the runtime class, so the copy is again a
        // GlideRequest with all options carried over.
        return (GlideRequest<TranscodeType>) super.clone();
    }

    /**
     * Package-private, so only code in this package, such as GlideRequests.as, creates builders.
     * The request manager ties the request to its lifecycle.
     */
    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
                 @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }
}
