/*
 * Subclasses Glide's RequestOptions so that every chainable setter returns GlideOptions instead of
 * RequestOptions, letting callers chain calls without losing the subclass type. Each override of a
 * base setter forwards to a matching with-prefixed method, and that method calls the superclass
 * version through super and casts the result back. The cast holds because the base setter returns
 * either this object or, when autoClone is on, a copy made through clone(), which this class
 * routes to copy() and then super.clone(). Glide's lock and autoClone rules apply unchanged to
 * every setter here.
 */
package com.huawei.skytone.imageloader;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Re-declaring Cloneable keeps copies made by super.clone() valid for this class; Object.clone
 * preserves the runtime class, so a copy is still a GlideOptions and the casts in the with-methods
 * succeed.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
    @SuppressWarnings({"CheckResult", "unchecked"})
    @CheckResult
    @NonNull
    @Override
    public GlideOptions apply(@NonNull BaseRequestOptions options) {
        // Merges the settings of options into this object; the raw BaseRequestOptions parameter
        // accepts options of any subclass.
        return withApply(options);
    }

    @SuppressWarnings({"CheckResult", "unchecked"})
    @NonNull
    @Override
    public GlideOptions autoClone() {
        // After autoClone, changing a locked instance returns a modified copy instead of throwing,
        // so shared locked defaults stay unchanged.
        return withAutoClone();
    }

    @SuppressWarnings({"CheckResult", "unchecked"})
    @CheckResult
    @NonNull
    @Override
    public GlideOptions centerCrop() {
        // centerCrop scales the image to fill the requested size and crops whatever overflows.
        return withCenterCrop();
    }

    @SuppressWarnings({"CheckResult", "unchecked"})
    @CheckResult
    @NonNull
    @Override
    public GlideOptions centerInside() {
        return withCenterInside();
    }

    @SuppressWarnings({"CheckResult", "unchecked"})
    @CheckResult
    @NonNull
    @Override
    public GlideOptions circleCrop() {
        return withCircleCrop();
    }

    @SuppressWarnings("CheckResult")
    @CheckResult
    @Override
    public GlideOptions clone() {
        // The base setters call clone() when autoClone is on, which lands here; copy() must keep
        // using super.clone(), since a call back to this.clone() would recurse without end.
        return copy();
    }

    @SuppressWarnings({"CheckResult", "unchecked"})
    @CheckResult
    @NonNull
    @Override
    public GlideOptions decode(@NonNull Class c) {
        // Takes a raw Class so it matches the base signature; the typed version is withDecode.
        return withDecode(c);
    }

    @SuppressWarnings({"CheckResult", "unchecked"})
    @CheckResult
    @NonNull
    @Override
    public GlideOptions disallowHardwareConfig() {
        // Stops Glide from decoding into hardware bitmaps, which cannot be drawn on a software
        // Canvas.
        return withDisallowHardwareConfig();
    }

    @SuppressWarnings({"CheckResult", "unchecked"})
    @CheckResult
    @NonNull
    @Override
    public GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return withDiskCacheStrategy(strategy);
    }

    @SuppressWarnings({"CheckResult", "unchecked"})
    @CheckResult
    @NonNull
    @Override
    public GlideOptions dontAnimate() {
        return withDontAnimate();
    }

    @SuppressWarnings({"CheckResult", "unchecked"})
    @CheckResult
    @NonNull
    @Override
    public GlideOptions dontTransform() {
        return withDontTransform();
    }

    @SuppressWarnings({"CheckResult", "unchecked"})
    @CheckResult
    @NonNull
    @Override
    public GlideOptions downsample(@NonNull DownsampleStrategy strategy) {
        // The strategy decides how far the source is scaled down while decoding toward the target
        // size.
        return withDownsample(strategy);
    }

    @SuppressWarnings({"CheckResult", "unchecked"})
    @CheckResult
    @NonNull
    @Override
    public GlideOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return withEncodeFormat(format);
    }

    @SuppressWarnings({"CheckResult", "unchecked"})
    @CheckResult
    @NonNull
    @Override
    public GlideOptions encodeQuality(@IntRange(from = 0, to = 100) int quality) {
        // The 0 to 100 range is only an annotation here; enforcement is left to Glide.
        return withEncodeQuality(quality);
    }

    @SuppressWarnings({"CheckResult", "unchecked"})
    @CheckResult
    @NonNull
    @Override
    public GlideOptions error(@DrawableRes int resourceId) {
        // The error drawable is shown when the load fails, while placeholder covers the wait and
        // fallback covers a null model.
        return withError(resourceId);
    }

    @SuppressWarnings({"CheckResult", "unchecked"})
    @CheckResult
    @NonNull
    @Override
    public GlideOptions error(@Nullable Drawable drawable) {
        return withError(drawable);
    }

    @SuppressWarnings({"CheckResult", "unchecked"})
    @CheckResult
    @NonNull
    @Override
    public GlideOptions fallback(@DrawableRes int resourceId) {
        // Fallback is shown when the model is null; without it Glide uses the error drawable in
        // that case.
        return withFallback(resourceId);
    }

    @SuppressWarnings({"CheckResult", "unchecked"})
    @CheckResult
    @NonNull
    @Override
    public GlideOptions fallback(@Nullable Drawable drawable) {
        return withFallback(drawable);
    }

    @SuppressWarnings({"CheckResult", "unchecked"})
    @CheckResult
    @NonNull
    @Override
    public GlideOptions fitCenter() {
        return withFitCenter();
    }

    @SuppressWarnings({"CheckResult", "unchecked"})
    @CheckResult
    @NonNull
    @Override
    public GlideOptions format(@NonNull DecodeFormat format) {
        return withFormat(format);
    }

    @SuppressWarnings({"CheckResult", "unchecked"})
    @CheckResult
    @NonNull
    @Override
    public GlideOptions frame(@IntRange(from = 0) long value) {
        // The value is a time in microseconds, as withFrame's parameter name says, used to pick a
        // frame from a video source.
        return withFrame(value);
    }

    @SuppressWarnings({"CheckResult", "unchecked"})
    @NonNull
    @Override
    public GlideOptions lock() {
        // lock has no CheckResult because it changes this object in place and returns it;
        // afterwards setters throw unless autoClone was enabled.
        return withLock();
    }

    @SuppressWarnings({"CheckResult", "unchecked"})
    @CheckResult
    @NonNull
    @Override
    public GlideOptions onlyRetrieveFromCache(boolean flag) {
        // With true, a load that is not already cached fails instead of going to the source.
        return withOnlyRetrieveFromCache(flag);
    }

    @SuppressWarnings({"CheckResult", "unchecked"})
    @CheckResult
    @NonNull
    @Override
    public GlideOptions optionalCenterCrop() {
        // Optional variants skip resource types that have no matching transformation, where
        // centerCrop makes such loads fail.
        return withOptionalCenterCrop();
    }

    @SuppressWarnings({"CheckResult", "unchecked"})
    @CheckResult
    @NonNull
    @Override
    public GlideOptions optionalCenterInside() {
        return withOptionalCenterInside();
    }

    @SuppressWarnings({"CheckResult", "unchecked"})
    @CheckResult
    @NonNull
    @Override
    public GlideOptions optionalCircleCrop() {
        return withOptionalCircleCrop();
    }

    @SuppressWarnings({"CheckResult", "unchecked"})
    @CheckResult
    @NonNull
    @Override
    public GlideOptions optionalFitCenter() {
        return withOptionalFitCenter();
    }

    @SuppressWarnings({"CheckResult", "unchecked"})
    @CheckResult
    @NonNull
    @Override
    public GlideOptions optionalTransform(@NonNull Transformation transformation) {
        return withOptionalTransform(transformation);
    }

    @SuppressWarnings({"CheckResult", "unchecked"})
    @CheckResult
    @NonNull
    @Override
    public GlideOptions optionalTransform(@NonNull Class c, @NonNull Transformation transformation) {
        // The raw Class and Transformation are passed to the generic withOptionalTransform, so the
        // pairing of their types is not checked at compile time, hence the unchecked suppression.
        return withOptionalTransform(c, transformation);
    }

    @SuppressWarnings({"CheckResult", "unchecked"})
    @CheckResult
    @NonNull
    @Override
    public GlideOptions override(int width) {
        // One value sets both sides, so override(100) asks for a 100x100 target.
        return withOverride(width);
    }

    @SuppressWarnings({"CheckResult", "unchecked"})
    @CheckResult
    @NonNull
    @Override
    public GlideOptions override(int width, int height) {
        // Sets the target size in pixels in place of the view's measured size.
        return withOverride(width, height);
    }

    @SuppressWarnings({"CheckResult", "unchecked"})
    @CheckResult
    @NonNull
    @Override
    public GlideOptions placeholder(@DrawableRes int resourceId) {
        return withPlaceholder(resourceId);
    }

    @SuppressWarnings({"CheckResult", "unchecked"})
    @CheckResult
    @NonNull
    @Override
    public GlideOptions placeholder(@Nullable Drawable drawable) {
        // placeholder is shown from the start of the request until the resource or the error
        // drawable replaces it.
        return withPlaceholder(drawable);
    }

    @SuppressWarnings({"CheckResult", "unchecked"})
    @CheckResult
    @NonNull
    @Override
    public GlideOptions priority(@NonNull Priority priority) {
        return withPriority(priority);
    }

    @SuppressWarnings({"CheckResult", "unchecked"})
    @CheckResult
    @NonNull
    @Override
    public GlideOptions set(@NonNull Option option, @NonNull Object o) {
        // The raw Option and Object are forwarded to withSet, whose type parameter normally ties
        // the value type to the option.
        return withSet(option, o);
    }

    @SuppressWarnings({"CheckResult", "unchecked"})
    @CheckResult
    @NonNull
    @Override
    public GlideOptions signature(@NonNull Key key) {
        // The key becomes part of the cache key, so changing it makes Glide treat the same model
        // as new content and load it again.
        return withSignature(key);
    }

    @SuppressWarnings({"CheckResult", "unchecked"})
    @CheckResult
    @NonNull
    @Override
    public GlideOptions sizeMultiplier(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
        // Scales the target size; with 0.5 and a 200x100 target the load asks for 100x50. Glide
        // rejects values outside 0 to 1 with IllegalArgumentException.
        return withSizeMultiplier(sizeMultiplier);
    }

    @SuppressWarnings({"CheckResult", "unchecked"})
    @CheckResult
    @NonNull
    @Override
    public GlideOptions skipMemoryCache(boolean skip) {
        // With true the memory cache is bypassed, while the disk cache still follows
        // diskCacheStrategy.
        return withSkipMemoryCache(skip);
    }

    @SuppressWarnings({"CheckResult", "unchecked"})
    @CheckResult
    @NonNull
    @Override
    public GlideOptions theme(@Nullable Resources.Theme theme) {
        // The theme is used when resolving resource drawables such as placeholder, error and
        // fallback IDs.
        return withTheme(theme);
    }

    @SuppressWarnings({"CheckResult", "unchecked"})
    @CheckResult
    @NonNull
    @Override
    public GlideOptions timeout(@IntRange(from = 0) int timeout) {
        return withTimeout(timeout);
    }

    @SuppressWarnings({"CheckResult", "unchecked"})
    @CheckResult
    @NonNull
    @Override
    public GlideOptions transform(@NonNull Transformation transformation) {
        // Raw Transformation for base compatibility; it lands in withTransform, which is typed for
        // Bitmap.
        return withTransform(transformation);
    }

    @SuppressWarnings({"CheckResult", "unchecked"})
    @CheckResult
    @NonNull
    @Override
    public GlideOptions transform(@NonNull Class c, @NonNull Transformation transformation) {
        return withTransform(c, transformation);
    }

    @SafeVarargs
    @SuppressWarnings({"CheckResult", "unchecked", "varargs"})
    @CheckResult
    @NonNull
    @Override
    public final GlideOptions transform(@NonNull Transformation... transformations) {
        // Java allows @SafeVarargs on an instance method only when it is final or private, which
        // is why this override is final.
        return withTransform(transformations);
    }

    @SafeVarargs
    @SuppressWarnings({"CheckResult", "unchecked", "varargs"})
    @CheckResult
    @NonNull
    @Deprecated
    @Override
    public final GlideOptions transforms(@NonNull Transformation... transformations) {
        // Kept for the deprecated base transforms; forwards to withTransforms rather than
        // transform.
        return withTransforms(transformations);
    }

    @SuppressWarnings({"CheckResult", "unchecked"})
    @CheckResult
    @NonNull
    @Override
    public GlideOptions useAnimationPool(boolean flag) {
        // Enables a separate thread pool for animated resources.
        return withUseAnimationPool(flag);
    }

    @SuppressWarnings({"CheckResult", "unchecked"})
    @CheckResult
    @NonNull
    @Override
    public GlideOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return withUseUnlimitedSourceGeneratorsPool(flag);
    }

    @SuppressWarnings("CheckResult")
    @CheckResult
    @NonNull
    public GlideOptions withSizeMultiplier(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
        // Every with-method calls the base through super; calling the override through this would
        // re-enter it and loop without end.
        return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @SuppressWarnings("CheckResult")
    @CheckResult
    @NonNull
    public GlideOptions withUseUnlimitedSourceGeneratorsPool(boolean flag) {
        return (GlideOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @SuppressWarnings("CheckResult")
    @CheckResult
    @NonNull
    public GlideOptions withUseAnimationPool(boolean flag) {
        return (GlideOptions) super.useAnimationPool(flag);
    }

    @SuppressWarnings("CheckResult")
    @CheckResult
    @NonNull
    public GlideOptions withOnlyRetrieveFromCache(boolean flag) {
        return (GlideOptions) super.onlyRetrieveFromCache(flag);
    }

    @SuppressWarnings("CheckResult")
    @CheckResult
    @NonNull
    public GlideOptions withDiskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        // The strategy decides which data, original or transformed, Glide writes to and reads from
        // disk.
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

    @SuppressWarnings("CheckResult")
    @CheckResult
    @NonNull
    public GlideOptions withPriority(@NonNull Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    @SuppressWarnings("CheckResult")
    @CheckResult
    @NonNull
    public GlideOptions withPlaceholder(@Nullable Drawable drawable) {
        return (GlideOptions) super.placeholder(drawable);
    }

    @SuppressWarnings("CheckResult")
    @CheckResult
    @NonNull
    public GlideOptions withPlaceholder(@DrawableRes int resourceId) {
        return (GlideOptions) super.placeholder(resourceId);
    }

    @SuppressWarnings("CheckResult")
    @CheckResult
    @NonNull
    public GlideOptions withFallback(@Nullable Drawable drawable) {
        return (GlideOptions) super.fallback(drawable);
    }

    @SuppressWarnings("CheckResult")
    @CheckResult
    @NonNull
    public GlideOptions withFallback(@DrawableRes int resourceId) {
        return (GlideOptions) super.fallback(resourceId);
    }

    @SuppressWarnings("CheckResult")
    @CheckResult
    @NonNull
    public GlideOptions withError(@Nullable Drawable drawable) {
        return (GlideOptions) super.error(drawable);
    }

    @SuppressWarnings("CheckResult")
    @CheckResult
    @NonNull
    public GlideOptions withError(@DrawableRes int resourceId) {
        return (GlideOptions) super.error(resourceId);
    }

    @SuppressWarnings("CheckResult")
    @CheckResult
    @NonNull
    public GlideOptions withTheme(@Nullable Resources.Theme theme) {
        return (GlideOptions) super.theme(theme);
    }

    @SuppressWarnings("CheckResult")
    @CheckResult
    @NonNull
    public GlideOptions withSkipMemoryCache(boolean skipMemoryCache) {
        return (GlideOptions) super.skipMemoryCache(skipMemoryCache);
    }

    @SuppressWarnings("CheckResult")
    @CheckResult
    @NonNull
    public GlideOptions withOverride(int width, int height) {
        return (GlideOptions) super.override(width, height);
    }

    @SuppressWarnings("CheckResult")
    @CheckResult
    @NonNull
    public GlideOptions withOverride(int size) {
        // Passes one size to the base, which uses it for both width and height.
        return (GlideOptions) super.override(size);
    }

    @SuppressWarnings("CheckResult")
    @CheckResult
    @NonNull
    public GlideOptions withSignature(@NonNull Key signature) {
        return (GlideOptions) super.signature(signature);
    }

    @SuppressWarnings("CheckResult")
    @CheckResult
    public GlideOptions copy() {
        // super.clone() here gives an unlocked copy that still has the GlideOptions runtime class,
        // so the cast succeeds; changes to the copy do not reach this object.
        return (GlideOptions) super.clone();
    }

    @SuppressWarnings("CheckResult")
    @CheckResult
    @NonNull
    public <Y> GlideOptions withSet(@NonNull Option<Y> option, @NonNull Y value) {
        // Y ties the value type to the option at compile time, e.g. an Option<Boolean> accepts
        // only a Boolean.
        return (GlideOptions) super.set(option, value);
    }

    @SuppressWarnings("CheckResult")
    @CheckResult
    @NonNull
    public GlideOptions withDecode(@NonNull Class<?> clazz) {
        // Sets the resource class to decode into; the wildcard accepts any class.
        return (GlideOptions) super.decode(clazz);
    }

    @SuppressWarnings("CheckResult")
    @CheckResult
    @NonNull
    public GlideOptions withEncodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (GlideOptions) super.encodeFormat(format);
    }

    @SuppressWarnings("CheckResult")
    @CheckResult
    @NonNull
    public GlideOptions withEncodeQuality(@IntRange(from = 0, to = 100) int quality) {
        return (GlideOptions) super.encodeQuality(quality);
    }

    @SuppressWarnings("CheckResult")
    @CheckResult
    @NonNull
    public GlideOptions withFrame(@IntRange(from = 0) long frameTimeMicros) {
        // The frame time is in microseconds, chosen from a video source.
        return (GlideOptions) super.frame(frameTimeMicros);
    }

    @SuppressWarnings("CheckResult")
    @CheckResult
    @NonNull
    public GlideOptions withFormat(@NonNull DecodeFormat format) {
        return (GlideOptions) super.format(format);
    }

    @SuppressWarnings("CheckResult")
    @CheckResult
    @NonNull
    public GlideOptions withDisallowHardwareConfig() {
        return (GlideOptions) super.disallowHardwareConfig();
    }

    @SuppressWarnings("CheckResult")
    @CheckResult
    @NonNull
    public GlideOptions withDownsample(@NonNull DownsampleStrategy strategy) {
        return (GlideOptions) super.downsample(strategy);
    }

    @SuppressWarnings("CheckResult")
    @CheckResult
    @NonNull
    public GlideOptions withTimeout(@IntRange(from = 0) int timeout) {
        // Sets a timeout for the request; the annotation requires 0 or more.
        return (GlideOptions) super.timeout(timeout);
    }

    @SuppressWarnings("CheckResult")
    @CheckResult
    @NonNull
    public GlideOptions withOptionalCenterCrop() {
        return (GlideOptions) super.optionalCenterCrop();
    }

    @SuppressWarnings("CheckResult")
    @CheckResult
    @NonNull
    public GlideOptions withCenterCrop() {
        // centerCrop is required, so resource types without a matching transformation fail, unlike
        // withOptionalCenterCrop.
        return (GlideOptions) super.centerCrop();
    }

    @SuppressWarnings("CheckResult")
    @CheckResult
    @NonNull
    public GlideOptions withOptionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    @SuppressWarnings("CheckResult")
    @CheckResult
    @NonNull
    public GlideOptions withFitCenter() {
        return (GlideOptions) super.fitCenter();
    }

    @SuppressWarnings("CheckResult")
    @CheckResult
    @NonNull
    public GlideOptions withOptionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    @SuppressWarnings("CheckResult")
    @CheckResult
    @NonNull
    public GlideOptions withCenterInside() {
        return (GlideOptions) super.centerInside();
    }

    @SuppressWarnings("CheckResult")
    @CheckResult
    @NonNull
    public GlideOptions withOptionalCircleCrop() {
        return (GlideOptions) super.optionalCircleCrop();
    }

    @SuppressWarnings("CheckResult")
    @CheckResult
    @NonNull
    public GlideOptions withCircleCrop() {
        // circleCrop crops to a centred circle, leaving the corners outside it transparent.
        return (GlideOptions) super.circleCrop();
    }

    @SuppressWarnings("CheckResult")
    @CheckResult
    @NonNull
    public GlideOptions withTransform(@NonNull Transformation<Bitmap> transformation) {
        // Accepts only Bitmap transformations, so a transformation for another resource type needs
        // the Class-taking withTransform.
        return (GlideOptions) super.transform(transformation);
    }

    @SafeVarargs
    @SuppressWarnings("CheckResult")
    @CheckResult
    @NonNull
    public final GlideOptions withTransform(@NonNull Transformation<Bitmap>... transformations) {
        // Multiple transformations are applied in the order given, so swapping two can change the
        // output.
        return (GlideOptions) super.transform(transformations);
    }

    @Deprecated
    @SafeVarargs
    @SuppressWarnings("CheckResult")
    @CheckResult
    @NonNull
    public final GlideOptions withTransforms(@NonNull Transformation<Bitmap>... transformations) {
        // Same effect as withTransform for several transformations, kept for callers of the
        // deprecated transforms.
        return (GlideOptions) super.transforms(transformations);
    }

    @SuppressWarnings("CheckResult")
    @CheckResult
    @NonNull
    public GlideOptions withOptionalTransform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideOptions) super.optionalTransform(transformation);
    }

    @SuppressWarnings("CheckResult")
    @CheckResult
    @NonNull
    public <Y> GlideOptions withOptionalTransform(@NonNull Class<Y> clazz, @NonNull Transformation<Y> transformation) {
        return (GlideOptions) super.optionalTransform(clazz, transformation);
    }

    @SuppressWarnings("CheckResult")
    @CheckResult
    @NonNull
    public <Y> GlideOptions withTransform(@NonNull Class<Y> clazz, @NonNull Transformation<Y> transformation) {
        // Registers the transformation for resources of clazz only, required unlike
        // withOptionalTransform.
        return (GlideOptions) super.transform(clazz, transformation);
    }

    @SuppressWarnings("CheckResult")
    @CheckResult
    @NonNull
    public GlideOptions withDontTransform() {
        // Removes any transformation set earlier in the chain, so the image is used as decoded.
        return (GlideOptions) super.dontTransform();
    }

    @SuppressWarnings("CheckResult")
    @CheckResult
    @NonNull
    public GlideOptions withDontAnimate() {
        return (GlideOptions) super.dontAnimate();
    }

    @SuppressWarnings("CheckResult")
    @CheckResult
    @NonNull
    public GlideOptions withApply(@NonNull BaseRequestOptions<?> other) {
        // Settings in other override those already here; later apply calls win.
        return (GlideOptions) super.apply(other);
    }

    @SuppressWarnings("CheckResult")
    @NonNull
    public GlideOptions withLock() {
        // After this, further changes throw unless withAutoClone ran first.
        return (GlideOptions) super.lock();
    }

    @SuppressWarnings("CheckResult")
    @NonNull
    public GlideOptions withAutoClone() {
        // Must come after the settings it should protect and is usually followed by lock, since
        // autoClone only copies once the object is locked.
        return (GlideOptions) super.autoClone();
    }
}
