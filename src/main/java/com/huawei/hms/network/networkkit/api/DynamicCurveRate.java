/*
 * Maps a non-negative input onto a decaying exponential. interpolate divides x by scale, caps the
 * result at 1, multiplies it by the fixed ratio 0.75 and returns exp(-steepness × that value). The
 * setters return this so they can be chained.
 */
package com.huawei.hms.network.networkkit.api;

public class DynamicCurveRate implements FloatInterpolator {
    private static final String TAG = "DynamicCurveRate";

    private static final float MAX_RATIO = 1.0f;

    private static final float DEFAULT_THRESHOLD = 0.75f;

    private static final float DEFAULT_STEEPNESS = 1.848f;

    private float scale;

    private float ratio = DEFAULT_THRESHOLD;

    private float steepness;

    public DynamicCurveRate(float scale) {
        this(scale, DEFAULT_STEEPNESS);
    }

    public DynamicCurveRate(float scale, float steepness) {
        this.scale = scale;
        this.steepness = steepness;
    }

    public DynamicCurveRate setSteepness(float steepness) {
        this.steepness = steepness;
        return this;
    }

    public DynamicCurveRate setScale(float scale) {
        this.scale = scale;
        return this;
    }

    @Override
    public float interpolate(float x) {
        if (x < 0) {
            throw new IllegalArgumentException("input can not less than zero!!");
        }
        // A zero scale returns 0 to avoid dividing by zero. That result lies below the range the
        // curve otherwise produces.
        if (scale == 0) {
            return 0;
        }
        // Example with the default steepness: x = 0 gives 1, and any x ≥ scale gives exp(-1.848 ×
        // 0.75) = exp(-1.386) ≈ 0.25. For a positive scale the output therefore stays between
        // about 0.25 and 1.
        float xValue = x / scale;
        if (Float.compare(xValue, MAX_RATIO) > 0) {
            xValue = MAX_RATIO;
        }
        // 根据倍率重新计算x值
        xValue *= ratio;

        // 指数函数模型
        double power = -(steepness * (double) xValue);

        return (float) Math.exp(power);
    }
}
