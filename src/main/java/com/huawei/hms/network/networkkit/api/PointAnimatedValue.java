package com.huawei.hms.network.networkkit.api;

import android.graphics.PointF;

import androidx.annotation.NonNull;

public class PointAnimatedValue extends com.airbnb.lottie.value.f<PointF> {
    /**
     * The same PointF is reused and returned by every a() call. Callers must copy it before the
     * next frame if they keep it.
     */
    private final PointF tempPoint = new PointF();

    public PointAnimatedValue() {}

    public PointAnimatedValue(@NonNull PointF defaultValue) {
        super(defaultValue);
    }

    @NonNull
    public PointF getStaticValue(KeyframeInfo<PointF> keyframe) {
        // Without a value from the constructor or setValue, the first animated lookup throws.
        if (this.c == null) {
            throw new IllegalArgumentException("You must provide a static value in the constructor , call setValue, or override getValue.");
        }
        return (PointF)this.c;
    }
    @NonNull
    @Override
    public final PointF a(@NonNull KeyframeInfo<PointF> keyframe) {
        // interpolate between start and end, then shift by the offset value
        this.tempPoint.set(com.airbnb.lottie.utils.f.k(keyframe.getStartValue().x, keyframe.getEndValue().x, keyframe.getInterpolatedProgress()), com.airbnb.lottie.utils.f.k(keyframe.getStartValue().y, keyframe.getEndValue().y, keyframe.getInterpolatedProgress()));
        // The stored value is added as an offset to the interpolated point. For example, start
        // (0,0), end (10,20), progress 0.5 and value (1,1) give (6,11).
        PointF point = this.getStaticValue(keyframe);
        this.tempPoint.offset(point.x, point.y);
        return this.tempPoint;
    }
}
