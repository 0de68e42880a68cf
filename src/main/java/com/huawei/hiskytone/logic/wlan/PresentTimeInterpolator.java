/*
 * Maps animation progress through a fixed quartic polynomial, so input 0 gives about 0.802 and
 * input 1 about 0.998 rather than 0 and 1.
 */
package com.huawei.hiskytone.logic.wlan;

import android.view.animation.Interpolator;

/**
 * Quartic polynomial interpolator.
 */
public class PresentTimeInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        float result = (float) ((3.1567366 * Math.pow(input, 4)
                - 7.01811966 * Math.pow(input, 3)
                + 4.26452214 * Math.pow(input, 2))
                - 0.20738151 * input
                + 0.80213287);
        return result;
    }
}
