/*
 * Immutable Lottie shape model for a rectangle with animatable position, size and corner radius
 * and a reversed flag. createAnimation turns the model into a RectangleContent bound to the
 * drawable and parent layer. The getters expose the model values to that content.
 */
package com.huawei.hms.network.networkkit.api;

import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.RectangleContent;

public class RectangleShape implements LayerAnimationFactory {
    private final String name;
    private final AnimatableValue<PointF, PointF> position;
    private final AnimatableValue<PointF, PointF> size;
    private final com.airbnb.lottie.model.animatable.AnimatableFloatValue cornerRadius;
    private final boolean reversed;

    /**
     * All fields are final and set once here; nothing in this class checks the arguments for null.
     */
    public RectangleShape(
            String name,
            AnimatableValue<PointF, PointF> position,
            AnimatableValue<PointF, PointF> size,
            com.airbnb.lottie.model.animatable.AnimatableFloatValue cornerRadius,
            boolean reversed) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.cornerRadius = cornerRadius;
        this.reversed = reversed;
    }

    /**
     * The composition argument is not used; the rectangle content reads its values from this model
     * through the getters.
     */
    @Override
    public NamedNode createAnimation(
            LottieDrawable drawable,
            com.airbnb.lottie.LottieComposition composition,
            com.airbnb.lottie.model.layer.BaseLayer parentLayer) {
        return new RectangleContent(drawable, parentLayer, this);
    }

    public com.airbnb.lottie.model.animatable.AnimatableFloatValue getCornerRadius() {
        return cornerRadius;
    }

    public String getName() {
        return name;
    }

    public AnimatableValue<PointF, PointF> getPosition() {
        return position;
    }

    public AnimatableValue<PointF, PointF> getSize() {
        return size;
    }

    public boolean isReversed() {
        return reversed;
    }

    /**
     * Only position and size appear in the text; name, corner radius and reversed are left out.
     */
    @Override
    public String toString() {
        return "RectangleShape{" + "position=" + position + ", size=" + size + '}';
    }
}
