/*
 * Glide transition options for Drawable loads. Static factory shortcuts and instance methods all
 * end in the inherited TransitionOptions.transition. The cross-fade variants first build a
 * DrawableCrossFadeFactory from a default or duration-based Builder, so each overload sets a
 * single transition factory on a new or the current options object.
 */
package com.huawei.hms.network.networkkit.api;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.TransitionFactory;

public final class DrawableTransitionOptions extends TransitionOptions<DrawableTransitionOptions, Drawable> {
    @NonNull
    public static DrawableTransitionOptions withTransition(@NonNull TransitionFactory<Drawable> transitionFactory) {
        return new DrawableTransitionOptions().transition(transitionFactory);
    }

    @NonNull
    public static DrawableTransitionOptions withCrossFade() {
        // The static factories create a new options instance on each call, so the results are
        // independent of one another.
        return new DrawableTransitionOptions().crossFade();
    }

    @NonNull
    public static DrawableTransitionOptions withCrossFade(int duration) {
        return new DrawableTransitionOptions().crossFade(duration);
    }

    @NonNull
    public static DrawableTransitionOptions withTransition(@NonNull DrawableCrossFadeFactory.Builder builder) {
        return new DrawableTransitionOptions().crossFade(builder);
    }

    @NonNull
    public static DrawableTransitionOptions withTransition(@NonNull DrawableCrossFadeFactory factory) {
        return new DrawableTransitionOptions().transition(factory);
    }

    @NonNull
    public DrawableTransitionOptions crossFade() {
        return crossFade(new DrawableCrossFadeFactory.Builder());
    }

    @NonNull
    public DrawableTransitionOptions crossFade(int duration) {
        // The duration goes into the Builder, so withCrossFade(300) yields a cross-fade lasting
        // 300 milliseconds.
        return crossFade(new DrawableCrossFadeFactory.Builder(duration));
    }

    @NonNull
    public DrawableTransitionOptions crossFade(@NonNull DrawableCrossFadeFactory.Builder builder) {
        return transition(builder.build());
    }

    /**
     * Overload taking the concrete cross-fade factory. It only forwards to the inherited
     * transition and returns this type for chaining.
     */
    @NonNull
    public DrawableTransitionOptions transition(@NonNull DrawableCrossFadeFactory factory) {
        return super.transition(factory);
    }
}
