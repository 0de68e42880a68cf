/*
 * Immutable Lottie model of a shape fill: it stores color, opacity, fill rule and visibility flags
 * set once in the constructor. When a layer is built, createAnimation hands this model to a new
 * FillContent. The getters expose the stored values unchanged.
 */
package com.huawei.hms.network.networkkit.api;

import android.graphics.Path;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

public class ShapeFill implements LayerAnimationFactory {

    /**
     * Color and opacity may be null, so consumers must check before animating them.
     */
    @Nullable
    private final com.airbnb.lottie.model.animatable.AnimatableColorValue color;
    private final String name;
    @Nullable
    private final com.airbnb.lottie.model.animatable.AnimatableIntegerValue opacity;
    /**
     * fillEnabled is stored and printed by toString but has no getter.
     */
    private final boolean fillEnabled;
    private final boolean hidden;
    private final Path.FillType fillType;

    public ShapeFill(String name, boolean fillEnabled, Path.FillType fillType,
        @Nullable com.airbnb.lottie.model.animatable.AnimatableColorValue color,
        @Nullable com.airbnb.lottie.model.animatable.AnimatableIntegerValue opacity,
        boolean hidden) {
        this.name = name;
        this.fillEnabled = fillEnabled;
        this.fillType = fillType;
        this.color = color;
        this.opacity = opacity;
        this.hidden = hidden;
    }

    /**
     * Creates a new FillContent on each call, bound to the given drawable and layer; the
     * composition argument is not used.
     */
    @Override
    public NamedNode createAnimation(LottieDrawable lottieDrawable, com.airbnb.lottie.LottieComposition lottieComposition,
        com.airbnb.lottie.model.layer.BaseLayer layer) {
        return new com.airbnb.lottie.animation.content.FillContent(lottieDrawable, layer, this);
    }

    @Nullable
    public com.airbnb.lottie.model.animatable.AnimatableColorValue getColor() {
        return color;
    }

    /**
     * Returned exactly as given to the constructor; no default is substituted when it is null.
     */
    public Path.FillType getFillType() {
        return fillType;
    }

    public String getName() {
        return name;
    }

    @Nullable
    public com.airbnb.lottie.model.animatable.AnimatableIntegerValue getOpacity() {
        return opacity;
    }

    public boolean isHidden() {
        return hidden;
    }

    /**
     * Output holds only the fillEnabled value, for example ShapeFill{color=, fillEnabled=true}.
     */
    @Override
    public String toString() {
        return "ShapeFill{" +
            "color=" +
            ", fillEnabled=" +
            fillEnabled +
            '}';
    }
}
