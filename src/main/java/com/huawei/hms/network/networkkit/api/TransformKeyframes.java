package com.huawei.hms.network.networkkit.api;

import androidx.annotation.Nullable;

public class TransformKeyframes {
    /**
     * Every field may be null, so callers must check each one before use. The references cannot
     * change after construction.
     */
    @Nullable
    public final com.airbnb.lottie.model.animatable.a positionX;
    @Nullable
    public final com.airbnb.lottie.model.animatable.a positionY;
    @Nullable
    public final com.airbnb.lottie.model.animatable.b scale;
    @Nullable
    public final com.airbnb.lottie.model.animatable.b rotation;

    public TransformKeyframes(@Nullable com.airbnb.lottie.model.animatable.a positionX,
                              @Nullable com.airbnb.lottie.model.animatable.a positionY,
                              @Nullable com.airbnb.lottie.model.animatable.b scale,
                              @Nullable com.airbnb.lottie.model.animatable.b rotation) {
        this.positionX = positionX;
        this.positionY = positionY;
        this.scale = scale;
        this.rotation = rotation;
    }
}
