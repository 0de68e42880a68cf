/*
 * Immutable holder for four optional Lottie animatable float values: x position, y position, scale
 * and rotation. Any of them may be null, so readers must check each field before using it.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.Nullable;

public class TransformKeyframes {
    @Nullable
    public final com.airbnb.lottie.model.animatable.AnimatableFloatValue positionX;
    @Nullable
    public final com.airbnb.lottie.model.animatable.AnimatableFloatValue positionY;
    @Nullable
    public final com.airbnb.lottie.model.animatable.AnimatableFloatValue scale;
    @Nullable
    public final com.airbnb.lottie.model.animatable.AnimatableFloatValue rotation;

    /**
     * References are stored as given, so the same value objects that were passed in are exposed
     * through the public fields.
     */
    public TransformKeyframes(@Nullable com.airbnb.lottie.model.animatable.AnimatableFloatValue positionX,
                              @Nullable com.airbnb.lottie.model.animatable.AnimatableFloatValue positionY,
                              @Nullable com.airbnb.lottie.model.animatable.AnimatableFloatValue scale,
                              @Nullable com.airbnb.lottie.model.animatable.AnimatableFloatValue rotation) {
        this.positionX = positionX;
        this.positionY = positionY;
        this.scale = scale;
        this.rotation = rotation;
    }
}
