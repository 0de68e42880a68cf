/*
 * Immutable Lottie stroke description holding a name, an animatable width and opacity, a
 * ShapeStyle and a hidden flag. createAnimation turns it into a StrokeContent bound to the given
 * drawable and layer. It passes this model along, so the content reads its values through the
 * getters; the composition argument is unused.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.StrokeContent;

public class ShapeModel implements LayerAnimationFactory {
    private final String name;

    private final com.airbnb.lottie.model.animatable.AnimatableFloatValue width;

    private final com.airbnb.lottie.model.animatable.AnimatableFloatValue opacity;

    private final ShapeStyle style;

    private final boolean hidden;

    public ShapeModel(
            String name,
            com.airbnb.lottie.model.animatable.AnimatableFloatValue width,
            com.airbnb.lottie.model.animatable.AnimatableFloatValue opacity,
            ShapeStyle style,
            boolean hidden) {
        this.name = name;
        this.width = width;
        this.opacity = opacity;
        this.style = style;
        this.hidden = hidden;
    }

    @Override
    @Nullable public NamedNode createAnimation(
            LottieDrawable drawable,
            com.airbnb.lottie.LottieComposition composition,
            com.airbnb.lottie.model.layer.BaseLayer layer) {
        // Never returns null here, although the signature allows it.
        return new StrokeContent(drawable, layer, this);
    }

    public com.airbnb.lottie.model.animatable.AnimatableFloatValue getWidth() {
        return width;
    }

    public String getName() {
        return name;
    }

    public com.airbnb.lottie.model.animatable.AnimatableFloatValue getOpacity() {
        return opacity;
    }

    public ShapeStyle getStyle() {
        return style;
    }

    public boolean isHidden() {
        return hidden;
    }
}
