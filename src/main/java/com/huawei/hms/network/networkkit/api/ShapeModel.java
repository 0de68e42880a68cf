package com.huawei.hms.network.networkkit.api;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.m;

/**
 * Immutable Lottie shape data whose createAnimation builds a content object from this model.
 */
public class ShapeModel implements LayerAnimationFactory {
    private final String name;

    private final com.airbnb.lottie.model.animatable.b width;

    private final com.airbnb.lottie.model.animatable.b opacity;

    private final ShapeStyle style;

    private final boolean hidden;

    public ShapeModel(
            String name,
            com.airbnb.lottie.model.animatable.b width,
            com.airbnb.lottie.model.animatable.b opacity,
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
            com.airbnb.lottie.c composition,
            com.airbnb.lottie.model.layer.a layer) {
        // Ignores the composition argument. Despite the Nullable annotation, the shown code always
        // returns a new instance.
        return new m(drawable, layer, this);
    }

    public com.airbnb.lottie.model.animatable.b getWidth() {
        return width;
    }

    public String getName() {
        return name;
    }

    public com.airbnb.lottie.model.animatable.b getOpacity() {
        return opacity;
    }

    public ShapeStyle getStyle() {
        return style;
    }

    public boolean isHidden() {
        return hidden;
    }
}
