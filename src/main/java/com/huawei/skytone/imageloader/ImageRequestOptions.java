/*
 * Wraps Glide's RequestOptions so every builder call returns ImageRequestOptions, keeping option
 * chains typed as this class. Each override calls the parent and casts the result. The cast holds
 * because the parent returns either this object or a clone of it, and cloning keeps the runtime
 * class. The of* factories start from a fresh instance and apply one option. The shared* factories
 * lazily build one fixed instance per transformation, cache it in a static field and return it on
 * later calls. Those cached instances go through autoClone, so modifying one yields a copy instead
 * of changing the shared object.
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
 * Glide加载图片的配置项
 */
public final class ImageRequestOptions extends RequestOptions implements Cloneable {
    /**
     * Cache for sharedFitCenter; this field and the five below stay null until their shared*
     * factory is first called.
     */
    private static ImageRequestOptions fitCenterOptions;
    private static ImageRequestOptions centerCropOptions;
    private static ImageRequestOptions centerInsideOptions;
    private static ImageRequestOptions circleCropOptions;
    private static ImageRequestOptions dontTransformOptions;
    private static ImageRequestOptions dontAnimateOptions;

    /**
     * of DownsampleStrategy
     *
     * @param strategy {@link [DownsampleStrategy]}
     * @return {@link ImageRequestOptions}
     */
    @NonNull
    @CheckResult
    public static ImageRequestOptions ofDownsample(@NonNull DownsampleStrategy strategy) {
        // Factories carry an "of" prefix because a static method with the same signature as an
        // inherited instance method, such as downsample(DownsampleStrategy), does not compile.
        return new ImageRequestOptions().downsample(strategy);
    }

    /**
     * of encodeFormat
     *
     * @param format {@link [Bitmap.CompressFormat]}
     * @return {@link ImageRequestOptions}
     */
    @NonNull
    @CheckResult
    public static ImageRequestOptions ofEncodeFormat(@NonNull Bitmap.CompressFormat format) {
        // Sets the format Glide uses when it compresses transformed bitmaps for the disk cache.
        return new ImageRequestOptions().encodeFormat(format);
    }

    /**
     * of encodeQuality
     *
     * @param quality {@link [Int]}
     * @return {@link ImageRequestOptions}
     */
    @NonNull
    @CheckResult
    public static ImageRequestOptions ofEncodeQuality(
            @IntRange(from = 0, to = 100) int quality) {

        // Quality runs from 0 to 100; @IntRange only lets tools flag out-of-range constants and
        // does nothing at run time.
        return new ImageRequestOptions().encodeQuality(quality);
    }

    /**
     * of error
     *
     * @param resourceId {@link [DrawableRes]}
     * @return {@link ImageRequestOptions}
     */
    @NonNull
    @CheckResult
    public static ImageRequestOptions ofError(@DrawableRes int resourceId) {
        // Sets the resource shown when the load fails.
        return new ImageRequestOptions().error(resourceId);
    }

    /**
     * of error
     *
     * @param drawable {@link [Drawable]}
     * @return {@link ImageRequestOptions}
     */
    @NonNull
    @CheckResult
    public static ImageRequestOptions ofErrorDrawable(@Nullable Drawable drawable) {
        // Takes a Drawable instead of a resource id; null is allowed, as the annotation marks.
        return new ImageRequestOptions().error(drawable);
    }

    /**
     * shared fitCenter
     *
     * @return {@link ImageRequestOptions}
     */
    @NonNull
    @CheckResult
    public static ImageRequestOptions sharedFitCenter() {
        if (fitCenterOptions == null) {
            // The first call builds the instance and locks it through autoClone; later calls
            // return that same object, and changes made on it come back as copies.
            fitCenterOptions = new ImageRequestOptions().fitCenter().autoClone();
        }
        return fitCenterOptions;
    }

    /**
     * of format
     *
     * @param format {@link DecodeFormat}
     * @return {@link ImageRequestOptions}
     */
    @NonNull
    @CheckResult
    public static ImageRequestOptions ofFormat(@NonNull
                                                       DecodeFormat format) {
        // Sets the decode configuration; PREFER_RGB_565 asks for 2 bytes per pixel instead of the
        // 4 of ARGB_8888, which is a preference rather than a guarantee.
        return new ImageRequestOptions().format(format);
    }

    /**
     * of frame
     *
     * @param frameTimeMicros {@link [Long]}
     * @return {@link ImageRequestOptions}
     */
    @NonNull
    @CheckResult
    public static ImageRequestOptions ofFrame(
            @IntRange(from = 0) long frameTimeMicros) {
        // The time is in microseconds, so 1,000,000 selects the video frame at one second.
        return new ImageRequestOptions().frame(frameTimeMicros);
    }

    /**
     * shared dontAnimate
     *
     * @return {@link ImageRequestOptions}
     */
    @NonNull
    @CheckResult
    public static ImageRequestOptions sharedDontAnimate() {
        if (dontAnimateOptions == null) {
            // Uses the same lazy, auto-cloning pattern as sharedFitCenter, with transition
            // animations turned off.
            dontAnimateOptions = new ImageRequestOptions().dontAnimate().autoClone();
        }
        return dontAnimateOptions;
    }

    /**
     * shared DontTransform
     *
     * @return {@link ImageRequestOptions}
     */
    @NonNull
    @CheckResult
    public static ImageRequestOptions sharedDontTransform() {
        if (dontTransformOptions == null) {
            // The shared instance removes every transformation, so no scaling or cropping is
            // applied.
            dontTransformOptions =
                    new ImageRequestOptions().dontTransform().autoClone();
        }
        return dontTransformOptions;
    }

    /**
     * of option
     *
     * @param option {@link Option}
     * @param value  {@link T}
     * @param <T>
     * @return {@link ImageRequestOptions}
     */
    @NonNull
    @CheckResult
    public static <T> ImageRequestOptions ofOption(@NonNull
                                                           Option<T> option,
                                                   @NonNull T value) {
        // Sets any Glide Option; the generic signature makes the value's type match the option's
        // at compile time.
        return new ImageRequestOptions().set(option, value);
    }

    /**
     * of transform
     *
     * @param transformation {@link Transformation}
     * @return {@link ImageRequestOptions}
     */
    @NonNull
    @CheckResult
    public static ImageRequestOptions ofTransform(@NonNull Transformation<Bitmap> transformation) {
        // The transformation is marked required, as transform always does.
        return new ImageRequestOptions().transform(transformation);
    }

    /**
     * of override
     *
     * @param size {@link [Int]}
     * @return {@link ImageRequestOptions}
     */
    @NonNull
    @CheckResult
    public static ImageRequestOptions ofOverride(int size) {
        // One value serves both sides: ofOverride(200) requests a 200 by 200 image.
        return new ImageRequestOptions().override(size);
    }

    /**
     * of override
     *
     * @param width  {@link [Int]}
     * @param height {@link [Int]}
     * @return {@link ImageRequestOptions}
     */
    @NonNull
    @CheckResult
    public static ImageRequestOptions ofOverrideSize(int width, int height) {
        // Gives an explicit width and height, for example 300 by 150, instead of the target's
        // measured size.
        return new ImageRequestOptions().override(width, height);
    }

    /**
     * of placeholder
     *
     * @param resourceId {@link [Int]}
     * @return {@link ImageRequestOptions}
     */
    @NonNull
    @CheckResult
    public static ImageRequestOptions ofPlaceholder(@DrawableRes int resourceId) {
        // Sets the resource shown while the load is in progress.
        return new ImageRequestOptions().placeholder(resourceId);
    }

    /**
     * shared centerCrop
     *
     * @return {@link ImageRequestOptions}
     */
    @NonNull
    @CheckResult
    public static ImageRequestOptions sharedCenterCrop() {
        // The cached center-crop instance, built on the first call.
        if (centerCropOptions == null) {
            centerCropOptions = new ImageRequestOptions().centerCrop().autoClone();
        }
        return centerCropOptions;
    }

    /**
     * of placeholder
     *
     * @param drawable {@link [Drawable]}
     * @return {@link ImageRequestOptions}
     */
    @NonNull
    @CheckResult
    public static ImageRequestOptions ofPlaceholderDrawable(@Nullable Drawable drawable) {
        // Takes a placeholder Drawable instead of a resource id; null is allowed.
        return new ImageRequestOptions().placeholder(drawable);
    }

    /**
     * of priority
     *
     * @param priority {@link Priority}
     * @return {@link ImageRequestOptions}
     */
    @NonNull
    @CheckResult
    public static ImageRequestOptions ofPriority(@NonNull Priority priority) {
        // Sets the order among pending loads; for example, Priority.HIGH runs ahead of NORMAL.
        return new ImageRequestOptions().priority(priority);
    }

    /**
     * shared centerInside
     *
     * @return {@link ImageRequestOptions}
     */
    @NonNull
    @CheckResult
    public static ImageRequestOptions sharedCenterInside() {
        // The cached center-inside instance, created once like the others.
        if (centerInsideOptions == null) {
            centerInsideOptions =
                    new ImageRequestOptions().centerInside().autoClone();
        }
        return centerInsideOptions;
    }

    /**
     * of signature
     *
     * @param signature {@link Key}
     * @return {@link ImageRequestOptions}
     */
    @NonNull
    @CheckResult
    public static ImageRequestOptions ofSignature(@NonNull Key signature) {
        // The key is mixed into cache keys, so changing it, say from version 1 to version 2, makes
        // Glide treat the same model as a new image.
        return new ImageRequestOptions().signature(signature);
    }

    /**
     * sharedCircleCrop
     *
     * @return {@link ImageRequestOptions}
     */
    @NonNull
    @CheckResult
    public static ImageRequestOptions sharedCircleCrop() {
        // The cached circle-crop instance, created on the first call.
        if (circleCropOptions == null) {
            circleCropOptions = new ImageRequestOptions().circleCrop().autoClone();
        }
        return circleCropOptions;
    }

    /**
     * of sizeMultiplier
     *
     * @param sizeMultiplier {@link [Float]}
     * @return {@link ImageRequestOptions}
     */
    @NonNull
    @CheckResult
    public static ImageRequestOptions ofSizeMultiplier(
            @FloatRange(from = 0f, to = 1f) float sizeMultiplier) {
        // Scales the target size: 0.5 on a 400 by 200 target loads at 200 by 100; Glide rejects
        // values outside 0 to 1 with IllegalArgumentException.
        return new ImageRequestOptions().sizeMultiplier(sizeMultiplier);
    }

    /**
     * of skipMemoryCache
     *
     * @param skip {@link [Boolean]}
     * @return {@link ImageRequestOptions}
     */
    @NonNull
    @CheckResult
    public static ImageRequestOptions ofSkipMemoryCache(boolean skip) {
        // Passing true keeps this load out of the memory cache; disk caching is still governed by
        // its own strategy.
        return new ImageRequestOptions().skipMemoryCache(skip);
    }

    /**
     * of decode
     *
     * @param resourceClass {@link [Class<?>]}
     * @return {@link ImageRequestOptions}
     */
    @NonNull
    @CheckResult
    public static ImageRequestOptions ofDecode(@NonNull Class<?> resourceClass) {
        // Restricts the decoded resource type, for example to Bitmap.class.
        return new ImageRequestOptions().decode(resourceClass);
    }

    /**
     * of timeout
     *
     * @param timeout {@link [Int]}
     * @return {@link ImageRequestOptions}
     */
    @NonNull
    @CheckResult
    public static ImageRequestOptions ofTimeout(@IntRange(from = 0) int timeout) {
        // The timeout is handed to Glide's timeout option; the zero-or-more bound is an annotation
        // only.
        return new ImageRequestOptions().timeout(timeout);
    }


    /**
     * of diskCacheStrategy
     *
     * @param strategy {@link DiskCacheStrategy}
     * @return {@link ImageRequestOptions}
     */
    @NonNull
    @CheckResult
    public static ImageRequestOptions ofDiskCacheStrategy(
            @NonNull DiskCacheStrategy strategy) {
        // Chooses which data the disk cache keeps; DiskCacheStrategy.NONE skips it.
        return new ImageRequestOptions().diskCacheStrategy(strategy);
    }


    /**
     * Narrows the return type of the parent's call so further option calls keep chaining on this
     * class.
     */
    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions downsample(
            @NonNull DownsampleStrategy strategy) {
        return (ImageRequestOptions) super.downsample(strategy);
    }

    @Override
    @SafeVarargs
    @Deprecated
    @NonNull
    @CheckResult
    public final ImageRequestOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
        return (ImageRequestOptions) super.transforms(transformations);
    }

    /**
     * Same narrowing cast as above for the animation pool flag.
     */
    @NonNull
    @CheckResult
    @Override
    public ImageRequestOptions useAnimationPool(boolean useAnimationPool) {
        return (ImageRequestOptions) super.useAnimationPool(useAnimationPool);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestOptions encodeFormat(
            @NonNull Bitmap.CompressFormat format) {
        return (ImageRequestOptions) super.encodeFormat(format);
    }

    /**
     * Narrows the return for the flag choosing an unlimited executor for source loads.
     */
    @NonNull
    @CheckResult
    @Override
    public ImageRequestOptions useUnlimitedSourceGeneratorsPool(
            boolean useUnlimitedSourceGeneratorsPool) {
        return (ImageRequestOptions)
                super.useUnlimitedSourceGeneratorsPool(useUnlimitedSourceGeneratorsPool);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestOptions encodeQuality(
            @IntRange(from = 0, to = 100) int quality) {
        return (ImageRequestOptions) super.encodeQuality(quality);
    }

    /**
     * Takes a resource id; the Drawable overload below serves callers that already hold a
     * drawable.
     */
    @NonNull
    @CheckResult
    @Override
    public ImageRequestOptions error(@DrawableRes int resourceId) {
        return (ImageRequestOptions) super.error(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestOptions error(@Nullable Drawable drawable) {
        return (ImageRequestOptions) super.error(drawable);
    }

    /**
     * The fallback shows when the model is null, while error covers loads that failed.
     */
    @NonNull
    @CheckResult
    @Override
    public ImageRequestOptions fallback(@DrawableRes int resourceId) {
        return (ImageRequestOptions) super.fallback(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestOptions fallback(@Nullable Drawable drawable) {
        return (ImageRequestOptions) super.fallback(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestOptions fitCenter() {
        return (ImageRequestOptions) super.fitCenter();
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestOptions format(@NonNull DecodeFormat format) {
        return (ImageRequestOptions) super.format(format);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestOptions frame(@IntRange(from = 0) long value) {
        return (ImageRequestOptions) super.frame(value);
    }

    @NonNull
    @Override
    public ImageRequestOptions lock() {
        return (ImageRequestOptions) super.lock();
    }

    /**
     * Passing true makes the load fail instead of fetching when the image is not already cached.
     */
    @NonNull
    @CheckResult
    @Override
    public ImageRequestOptions onlyRetrieveFromCache(boolean flag) {
        return (ImageRequestOptions) super.onlyRetrieveFromCache(flag);
    }

    /**
     * The optional variants transform only resource types that have a matching transformation and
     * skip the others instead of failing.
     */
    @NonNull
    @CheckResult
    @Override
    public ImageRequestOptions optionalCenterCrop() {
        return (ImageRequestOptions) super.optionalCenterCrop();
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestOptions optionalCenterInside() {
        return (ImageRequestOptions) super.optionalCenterInside();
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestOptions optionalCircleCrop() {
        return (ImageRequestOptions) super.optionalCircleCrop();
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestOptions optionalFitCenter() {
        return (ImageRequestOptions) super.optionalFitCenter();
    }

    /**
     * Merges o into these options, with values set on o taking precedence; the result is this
     * object or, under autoClone, a copy.
     */
    @NonNull
    @CheckResult
    @Override
    public ImageRequestOptions apply(@NonNull BaseRequestOptions<?> o) {
        return (ImageRequestOptions) super.apply(o);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestOptions optionalTransform(
            @NonNull Transformation<Bitmap> transformation) {
        return (ImageRequestOptions) super.optionalTransform(transformation);
    }

    /**
     * Locks the options and turns on auto-cloning, so each later builder call returns a modified
     * copy; every shared* factory relies on this.
     */
    @NonNull
    @Override
    public ImageRequestOptions autoClone() {
        return (ImageRequestOptions) super.autoClone();
    }

    /**
     * Registers a typed optional transformation, applied only when the decoded resource is
     * resourceClass.
     */
    @NonNull
    @CheckResult
    @Override
    public <Y> ImageRequestOptions optionalTransform(@NonNull Class<Y> resourceClass,
                                                     @NonNull Transformation<Y> transformation) {
        return (ImageRequestOptions) super.optionalTransform(resourceClass, transformation);
    }

    /**
     * A single size sets both width and height to the same value.
     */
    @NonNull
    @CheckResult
    @Override
    public ImageRequestOptions override(int width) {
        return (ImageRequestOptions) super.override(width);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestOptions override(int width, int height) {
        return (ImageRequestOptions) super.override(width, height);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestOptions placeholder(@DrawableRes int resourceId) {
        return (ImageRequestOptions) super.placeholder(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestOptions placeholder(@Nullable Drawable drawable) {
        return (ImageRequestOptions) super.placeholder(drawable);
    }

    /**
     * A required center crop, unlike optionalCenterCrop above.
     */
    @NonNull
    @CheckResult
    @Override
    public ImageRequestOptions centerCrop() {
        return (ImageRequestOptions) super.centerCrop();
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestOptions priority(@NonNull Priority priority) {
        return (ImageRequestOptions) super.priority(priority);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestOptions centerInside() {
        return (ImageRequestOptions) super.centerInside();
    }

    /**
     * The instance form of ofOption, with the same compile-time match between option and value
     * types.
     */
    @NonNull
    @CheckResult
    @Override
    public <Y> ImageRequestOptions set(@NonNull Option<Y> option, @NonNull Y value) {
        return (ImageRequestOptions) super.set(option, value);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestOptions signature(@NonNull Key key) {
        return (ImageRequestOptions) super.signature(key);
    }

    /**
     * A required circle crop; sharedCircleCrop caches one instance of it.
     */
    @NonNull
    @CheckResult
    @Override
    public ImageRequestOptions circleCrop() {
        return (ImageRequestOptions) super.circleCrop();
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestOptions sizeMultiplier(
            @FloatRange(from = 0f, to = 1f) float sizeMultiplier) {
        return (ImageRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * Returns a copy with the same runtime class, which is why the casts in this class succeed for
     * auto-cloned instances.
     */
    @CheckResult
    @Override
    public ImageRequestOptions clone() {
        return (ImageRequestOptions) super.clone();
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestOptions skipMemoryCache(boolean skip) {
        return (ImageRequestOptions) super.skipMemoryCache(skip);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestOptions decode(@NonNull Class<?> resourceClass) {
        return (ImageRequestOptions) super.decode(resourceClass);
    }

    /**
     * Sets the theme used when Glide resolves drawable resources for this load.
     */
    @NonNull
    @CheckResult
    @Override
    public ImageRequestOptions theme(@Nullable Resources.Theme theme) {
        return (ImageRequestOptions) super.theme(theme);
    }

    /**
     * Disallows Bitmap.Config.HARDWARE, for bitmaps whose pixels must be read or drawn in
     * software.
     */
    @NonNull
    @CheckResult
    @Override
    public ImageRequestOptions disallowHardwareConfig() {
        return (ImageRequestOptions) super.disallowHardwareConfig();
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestOptions timeout(@IntRange(from = 0) int timeout) {
        return (ImageRequestOptions) super.timeout(timeout);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (ImageRequestOptions) super.diskCacheStrategy(strategy);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (ImageRequestOptions) super.transform(transformation);
    }

    /**
     * Turns off transition animations for this load.
     */
    @NonNull
    @CheckResult
    @Override
    public ImageRequestOptions dontAnimate() {
        return (ImageRequestOptions) super.dontAnimate();
    }

    /**
     * Sets a transformation for one resource type, for example a GIF drawable class rather than
     * Bitmap.
     */
    @NonNull
    @CheckResult
    @Override
    public <Y> ImageRequestOptions transform(@NonNull Class<Y> resourceClass,
                                             @NonNull Transformation<Y> transformation) {
        return (ImageRequestOptions) super.transform(resourceClass, transformation);
    }

    /**
     * Removes every transformation that earlier calls set.
     */
    @NonNull
    @CheckResult
    @Override
    public ImageRequestOptions dontTransform() {
        return (ImageRequestOptions) super.dontTransform();
    }

    @Override
    @SafeVarargs
    @NonNull
    @CheckResult
    public final ImageRequestOptions transform(@NonNull Transformation<Bitmap>... transformations) {
        return (ImageRequestOptions) super.transform(transformations);
    }
}
