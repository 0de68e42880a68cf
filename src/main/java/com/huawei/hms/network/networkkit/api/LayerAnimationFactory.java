package com.huawei.hms.network.networkkit.api;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;

/**
 * Factory interface to create animations based on a layer within a Lottie composition.
 */
public interface LayerAnimationFactory {
    /**
     * Create an animation to represent the layer 'layer' in the composition 'composition'.
     *
     * Return null if the layer doesn't need an animation.
     */
    @Nullable
    NamedNode createAnimation(LottieDrawable drawable, LottieComposition composition, BaseLayer layer);
}
