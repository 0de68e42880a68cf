package com.huawei.hms.network.networkkit.api;

import android.graphics.PointF;

import java.util.List;

/**
 * Supplies point keyframes and picks the animation type from the first keyframe.
 */
public class PointKeyframeProvider implements AnimatableSource<PointF, PointF> {

    private final List<com.airbnb.lottie.value.a<PointF>> keyframes;

    public PointKeyframeProvider(List<com.airbnb.lottie.value.a<PointF>> keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public com.airbnb.lottie.animation.keyframe.a<PointF, PointF> createAnimation() {
        // Throws if the list is empty; the first keyframe alone decides which animation class is
        // built.
        if (this.keyframes.get(0).i()) {
            return new com.airbnb.lottie.animation.keyframe.j(this.keyframes);
        }
        return new com.airbnb.lottie.animation.keyframe.i(this.keyframes);
    }

    @Override
    public List<com.airbnb.lottie.value.a<PointF>> getKeyframes() {
        return this.keyframes;
    }

    /**
     * Static only when there is a single keyframe and it passes the same check used in
     * createAnimation.
     */
    @Override
    public boolean isStatic() {
        return (this.keyframes.size() == 1) && (this.keyframes.get(0).i());
    }
}
