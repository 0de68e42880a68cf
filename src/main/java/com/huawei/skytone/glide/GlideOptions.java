/*
 * Subclasses RequestOptions so that chained option calls keep the GlideOptions type. Each xxxTyped
 * method calls the parent implementation through super and casts the returned object to
 * GlideOptions. Each parent method overridden further down forwards to its typed twin. A call made
 * through a RequestOptions reference therefore lands in the typed method, which reaches the parent
 * body only via super, so dispatch never loops back. The casts hold only while the parent returns
 * a GlideOptions instance, such as this same object; any other type fails with ClassCastException.
 */
package com.huawei.skytone.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * The default {@link RequestOptions} to use with the generated Glide extension.
 * <p>
 *     Its methods return GlideOptions to support chaining of RequestOptions methods.
 * </p>
 */
@SuppressWarnings("deprecation")
public final class GlideOptions extends RequestOptions implements Cloneable {

    /**
     * The 0 to 1 range is a lint annotation only and adds no runtime check here, so out-of-range
     * values are left to the parent.
     */
    @CheckResult
    @NonNull
    public final GlideOptions sizeMultiplierTyped(@FloatRange(from = 0, to = 1) float value) {
        return (GlideOptions) super.sizeMultiplier(value);
    }

    @CheckResult
    @NonNull
    public final GlideOptions skipMemoryCacheTyped(boolean skip) {
        // This super call is the only path into the parent's ˎ(boolean), because the override of
        // ˎ(boolean) below routes back to this method. Calling this.ˎ here instead would recurse
        // without end.
        return (GlideOptions) super.ˎ(skip);
    }

    @CheckResult
    @NonNull
    public final GlideOptions onlyRetrieveFromCacheTyped(boolean onlyRetrieveFromCache) {
        // Forwards the flag unchanged to the parent's ˏ(boolean). The no-argument ˏ() is a
        // different overload, used by lockTyped.
        return (GlideOptions) super.ˏ(onlyRetrieveFromCache);
    }

    @CheckResult
    @NonNull
    public final GlideOptions diskCacheStrategyTyped(@NonNull DiskCacheStrategy strategy) {
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

    @CheckResult
    @NonNull
    public final GlideOptions priorityTyped(@NonNull Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    @CheckResult
    @NonNull
    public final GlideOptions placeholderTyped(@Nullable Drawable drawable) {
        // This method and the int overload below reach parent methods that are also named ˎ, and
        // the compiler picks among them by the static argument type. ˎ(boolean) is a third
        // overload, used by skipMemoryCacheTyped, so passing the wrong type selects a different
        // parent method.
        return (GlideOptions) super.ˎ(drawable);
    }

    @CheckResult
    @NonNull
    public final GlideOptions placeholderTyped(@DrawableRes int resourceId) {
        return (GlideOptions) super.ˎ(resourceId);
    }

    @CheckResult
    @NonNull
    public final GlideOptions errorTyped(@DrawableRes int resourceId) {
        // errorTyped(int), errorTyped(Drawable), dontAnimateTyped(boolean) and
        // dontTransformTyped() all reach parent methods named ˊ, told apart only by their
        // parameter lists.
        return (GlideOptions) super.ˊ(resourceId);
    }

    @CheckResult
    @NonNull
    public final GlideOptions errorTyped(@Nullable Drawable drawable) {
        return (GlideOptions) super.ˊ(drawable);
    }

    @CheckResult
    @NonNull
    public final GlideOptions fallbackTyped(@DrawableRes int resourceId) {
        return (GlideOptions) super.ˋ(resourceId);
    }

    @CheckResult
    @NonNull
    public final GlideOptions dontAnimateTyped(boolean dontAnimate) {
        return (GlideOptions) super.ˊ(dontAnimate);
    }

    @CheckResult
    @NonNull
    public final GlideOptions overrideTyped(int width, int height) {
        // Width and height are passed on as given, with no validation at this level.
        return (GlideOptions) super.override(width, height);
    }

    @CheckResult
    @NonNull
    public final GlideOptions signatureTyped(@NonNull Key signature) {
        return (GlideOptions) super.signature(signature);
    }

    @CheckResult
    public final GlideOptions lockTyped() {
        return (GlideOptions) super.ˏ();
    }

    @CheckResult
    @NonNull
    public final <T> GlideOptions setTyped(@NonNull Option<T> option, @NonNull T value) {
        // The generic T ties the value to the option's type at compile time. The raw set(Option,
        // Object) override below forwards without that check.
        return (GlideOptions) super.set(option, value);
    }

    @CheckResult
    @NonNull
    public final GlideOptions resourceClassTyped(@NonNull Class<?> clazz) {
        // Despite the different name, this forwards to the parent's decode, and the decode
        // override routes back here.
        return (GlideOptions) super.decode(clazz);
    }

    @CheckResult
    @NonNull
    public final GlideOptions formatTyped(@NonNull DecodeFormat format) {
        return (GlideOptions) super.format(format);
    }

    @CheckResult
    @NonNull
    public final GlideOptions downsampleTyped(@NonNull DownsampleStrategy strategy) {
        return (GlideOptions) super.downsample(strategy);
    }

    @CheckResult
    @NonNull
    public final GlideOptions optionalFitCenterTyped() {
        // The transformation helpers below each map to one parent method: ॱ, ˊ(), ॱॱ, ʼ, ʽ and ʻ.
        // Their matching overrides route back to them.
        return (GlideOptions) super.ॱ();
    }

    @CheckResult
    @NonNull
    public final GlideOptions dontTransformTyped() {
        return (GlideOptions) super.ˊ();
    }

    @CheckResult
    @NonNull
    public final GlideOptions circleCropTyped() {
        return (GlideOptions) super.ॱॱ();
    }

    @CheckResult
    @NonNull
    public final GlideOptions fitCenterTyped() {
        return (GlideOptions) super.ʼ();
    }

    @CheckResult
    @NonNull
    public final GlideOptions centerInsideTyped() {
        return (GlideOptions) super.ʽ();
    }

    @CheckResult
    @NonNull
    public final GlideOptions centerCropTyped() {
        return (GlideOptions) super.ʻ();
    }

    @CheckResult
    @NonNull
    public final GlideOptions transformTyped(@NonNull Transformation<Bitmap> transformation) {
        // Typed to Transformation<Bitmap>. The raw ˋ(Transformation) override below forwards any
        // Transformation here through an unchecked conversion.
        return (GlideOptions) super.ˋ(transformation);
    }

    @CheckResult
    @NonNull
    public final GlideOptions applyTyped(@NonNull RequestOptions toApply) {
        // GlideRequest and GlideRequests call this on a fresh instance, as in new
        // GlideOptions().applyTyped(other), to copy any RequestOptions into a GlideOptions.
        return (GlideOptions) super.apply(toApply);
    }

    @NonNull
    public final GlideOptions noTransformationTyped() {
        return (GlideOptions) super.ᐝ();
    }

    @NonNull
    public final GlideOptions optionalCenterCropTyped() {
        return (GlideOptions) super.ˋॱ();
    }

    /**
     * Cloning defers to the parent's clone, so a clone is a separate copy rather than this
     * instance.
     */
    @CheckResult
    @Override
    public Object clone() throws CloneNotSupportedException {
        // The result is typed Object, so callers must cast it back to use the typed methods.
        return super.clone();
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptions ʻ() {
        // Each override from here down keeps the parent's RequestOptions return type to match its
        // signature. The object it returns comes from the typed method and is therefore a
        // GlideOptions.
        return centerCropTyped();
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptions ʼ() {
        return fitCenterTyped();
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptions ʽ() {
        return centerInsideTyped();
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptions ˊ() {
        return dontTransformTyped();
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptions ˊ(@DrawableRes int resourceId) {
        return errorTyped(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptions override(int width, int height) {
        return overrideTyped(width, height);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptions ˊ(@Nullable Drawable drawable) {
        return errorTyped(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptions apply(@NonNull RequestOptions toApply) {
        return applyTyped(toApply);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptions decode(@NonNull Class clazz) {
        // Takes a raw Class, so any class reaches resourceClassTyped without a compile-time type
        // check.
        return resourceClassTyped(clazz);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptions ˊ(boolean dontAnimate) {
        return dontAnimateTyped(dontAnimate);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptions ˋ(@DrawableRes int resourceId) {
        return fallbackTyped(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptions ˋ(@NonNull Transformation transformation) {
        // Passes a raw Transformation into transformTyped's Transformation<Bitmap> parameter
        // through an unchecked conversion.
        return transformTyped(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return downsampleTyped(strategy);
    }

    @NonNull
    @Override
    public RequestOptions ˋॱ() {
        return optionalCenterCropTyped();
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptions sizeMultiplier(@FloatRange(from = 0, to = 1) float value) {
        return sizeMultiplierTyped(value);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptions ˎ(@DrawableRes int resourceId) {
        return placeholderTyped(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptions ˎ(@Nullable Drawable drawable) {
        return placeholderTyped(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptions ˎ(boolean skip) {
        // The boolean overload of ˎ. The int and Drawable overloads above route to
        // placeholderTyped instead.
        return skipMemoryCacheTyped(skip);
    }

    /**
     * Routes the parent's lock call through lockTyped.
     */
    @CheckResult
    @Override
    public RequestOptions ˏ() {
        return lockTyped();
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptions format(@NonNull DecodeFormat format) {
        return formatTyped(format);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptions ˏ(boolean onlyRetrieveFromCache) {
        return onlyRetrieveFromCacheTyped(onlyRetrieveFromCache);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptions ॱ() {
        return optionalFitCenterTyped();
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptions priority(@NonNull Priority priority) {
        return priorityTyped(priority);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptions signature(@NonNull Key signature) {
        return signatureTyped(signature);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptions set(@NonNull Option option, @NonNull Object value) {
        // Raw Option and Object reach setTyped through an unchecked conversion, so a value of the
        // wrong type for the option is not caught at compile time.
        return setTyped(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return diskCacheStrategyTyped(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptions ॱॱ() {
        return circleCropTyped();
    }

    @NonNull
    @Override
    public RequestOptions ᐝ() {
        return noTransformationTyped();
    }
}
