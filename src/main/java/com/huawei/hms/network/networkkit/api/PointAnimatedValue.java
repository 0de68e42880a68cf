/*
 * Lottie value callback for points that adds a fixed offset to the animated position. getValue
 * interpolates between the keyframe's start and end points, then shifts the result by the static
 * value given in the constructor or set later.
 */
package com.huawei.hms.network.networkkit.api;

import android.graphics.PointF;

import androidx.annotation.NonNull;

import com.airbnb.lottie.value.LottieFrameInfo;

public class PointAnimatedValue extends com.airbnb.lottie.value.LottieValueCallback<PointF> {
    /**
     * Reused on every frame to avoid allocation; callers that keep the result must copy it, since
     * the next frame overwrites it.
     */
    private final PointF tempPoint = new PointF();

    public PointAnimatedValue() {}

    public PointAnimatedValue(@NonNull PointF defaultValue) {
        super(defaultValue);
    }

    @NonNull
    public PointF getStaticValue(LottieFrameInfo<PointF> keyframe) {
        // Fails fast when no offset point was supplied through the constructor or setValue.
        if (this.value == null) {
            throw new IllegalArgumentException("You must provide a static value in the constructor , call setValue, or override getValue.");
        }
        return this.value;
    }
    /**
     * Example: start (0,0), end (10,20), progress 0.5 and static value (1,1) gives (5,10) shifted
     * to (6,11).
     */
    @NonNull
    @Override
    public final PointF getValue(@NonNull LottieFrameInfo<PointF> keyframe) {
        // interpolate between start and end, then shift by the offset value
        this.tempPoint.set(com.airbnb.lottie.utils.MiscUtils.lerp(keyframe.getStartValue().x, keyframe.getEndValue().x, keyframe.getInterpolatedKeyframeProgress()), com.airbnb.lottie.utils.MiscUtils.lerp(keyframe.getStartValue().y, keyframe.getEndValue().y, keyframe.getInterpolatedKeyframeProgress()));
        PointF point = this.getStaticValue(keyframe);
        this.tempPoint.offset(point.x, point.y);
        return this.tempPoint;
    }
}
