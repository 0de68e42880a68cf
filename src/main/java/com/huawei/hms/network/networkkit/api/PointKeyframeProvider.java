/*
 * Wraps a list of Lottie point keyframes as an animatable value and picks the animation type from
 * them.
 */
package com.huawei.hms.network.networkkit.api;

import android.graphics.PointF;

import java.util.List;

public class PointKeyframeProvider implements com.airbnb.lottie.model.animatable.AnimatableValue<PointF, PointF> {

    private final List<com.airbnb.lottie.value.Keyframe<PointF>> keyframes;

    public PointKeyframeProvider(List<com.airbnb.lottie.value.Keyframe<PointF>> keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation<PointF, PointF> createAnimation() {
        // The first keyframe decides: static yields a PointKeyframeAnimation, otherwise a
        // PathKeyframeAnimation; an empty list makes get(0) throw IndexOutOfBoundsException.
        if (this.keyframes.get(0).isStatic()) {
            return new com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation(this.keyframes);
        }
        return new com.airbnb.lottie.animation.keyframe.PathKeyframeAnimation(this.keyframes);
    }

    @Override
    public List<com.airbnb.lottie.value.Keyframe<PointF>> getKeyframes() {
        return this.keyframes;
    }

    @Override
    public boolean isStatic() {
        // True only for exactly one static keyframe; the size test runs first, so an empty list
        // returns false instead of throwing.
        return (this.keyframes.size() == 1) && (this.keyframes.get(0).isStatic());
    }
}
