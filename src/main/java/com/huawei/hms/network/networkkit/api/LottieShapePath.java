/*
 * Immutable model of a named shape path for the Lottie animation library. It holds an animatable
 * shape value, a hidden flag and an index. createAnimation wraps it in a ShapeContent for the
 * given drawable and layer.
 */
package com.huawei.hms.network.networkkit.api;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.ShapeContent;
import com.airbnb.lottie.model.animatable.AnimatableShapeValue;
import com.airbnb.lottie.model.layer.BaseLayer;

public class LottieShapePath implements LayerAnimationFactory {
    private final String name;
    /**
     * Used only by toString; no getter exposes it.
     */
    private final int index;
    private final AnimatableShapeValue shape;
    private final boolean hidden;

    public LottieShapePath(String name, int index, AnimatableShapeValue shapeData, boolean hidden) {
        this.name = name;
        this.index = index;
        this.shape = shapeData;
        this.hidden = hidden;
    }

    @Override
    public NamedNode createAnimation(
            LottieDrawable drawable,
            LottieComposition composition,
            BaseLayer layerModel) {
        // The composition argument is unused; the ShapeContent receives this object as its model.
        return new ShapeContent(drawable, layerModel, this);
    }

    public String getName() {
        return name;
    }

    public AnimatableShapeValue getShape() {
        return shape;
    }

    public boolean isHidden() {
        return hidden;
    }

    @Override
    public String toString() {
        // The shape and the hidden flag are left out of this text.
        return "ShapePath{" + "name=" + name + ", index=" + index + '}';
    }
}
