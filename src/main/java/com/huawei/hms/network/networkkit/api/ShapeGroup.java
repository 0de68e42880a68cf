/*
 * Lottie shape model holding a name, a hidden flag and an ordered list of child shape models. It
 * turns itself into an animated ContentGroup for a layer.
 */
package com.huawei.hms.network.networkkit.api;

import com.airbnb.lottie.LottieDrawable;

import java.util.Arrays;
import java.util.List;

public class ShapeGroup implements LayerAnimationFactory {
    private final boolean hidden;
    private final String name;
    private final List<LayerAnimationFactory> shapes;

    public ShapeGroup(String name, List<LayerAnimationFactory> shapes, boolean hidden) {
        super();
        this.name = name;
        this.shapes = shapes;
        this.hidden = hidden;
    }

    @Override
    public NamedNode createAnimation(LottieDrawable drawable, com.airbnb.lottie.LottieComposition composition, com.airbnb.lottie.model.layer.BaseLayer layer) {
        // A new ContentGroup is built on each call, with this model passed in alongside the
        // drawable, layer and composition.
        return new com.airbnb.lottie.animation.content.ContentGroup(drawable, layer, this, composition);
    }

    public List<LayerAnimationFactory> getShapes() {
        return this.shapes;
    }

    public String getName() {
        return this.name;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    @Override
    public String toString() {
        // Requires shapes to be non-null. The list is printed through its array form, e.g.
        // ShapeGroup{name='g' Shapes: [a, b]}.
        return "ShapeGroup{name='" + this.name + "' Shapes: " + Arrays.toString(this.shapes.toArray()) + "}";
    }
}
