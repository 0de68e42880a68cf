/*
 * Describes an animated shape item by a name and a Float animatable value, and also acts as a
 * factory: createAnimation builds an AnimatedShapeNode that receives this object, so the node
 * reads its name and value back from here.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;

public class AnimatedShapeContent implements LayerAnimationFactory {
    private final AnimatableValue<Float, Float> animatableValue;
    private final String name;

    public AnimatedShapeContent(String name2, AnimatableValue<Float, Float> animatableValue2) {
        this.name = name2;
        this.animatableValue = animatableValue2;
    }

    /**
     * Ignores the composition argument; the drawable and layer go to the node together with this
     * content.
     */
    @Override // com.huawei.hms.network.networkkit.api.LayerAnimationFactory
    @Nullable
    public NamedNode createAnimation(LottieDrawable drawable, LottieComposition composition, BaseLayer layer) {
        return new AnimatedShapeNode(drawable, layer, this);
    }

    public AnimatableValue<Float, Float> getAnimatableValue() {
        return this.animatableValue;
    }

    public String getName() {
        return this.name;
    }
}
