/*
 * Lottie value callback for integer properties that interpolates between keyframe values and then
 * shifts the result by a fixed offset held in the inherited value field.
 */
package com.huawei.hms.network.networkkit.api;

import com.airbnb.lottie.value.LottieFrameInfo;

/**
 *支持设置Integer动画的Callback
 */
public class IntegerValueCallback extends com.airbnb.lottie.value.LottieValueCallback<Integer> {
    /**
     * get Static value
     *
     * @param integerLottieFrameInfo LottieFrameInfo
     * @return Static value
     */
    public Integer getStaticValue(LottieFrameInfo<Integer> integerLottieFrameInfo) {
        if (this.value == null) {
            throw new IllegalArgumentException("You must provide a static value in the constructor , call setValue, or override getValue.");
        }
        return this.value;
    }

    @Override
    public Integer getValue(LottieFrameInfo<Integer> frameInfo) {
        float interpolatedKeyframeProgress;
        int startValue = frameInfo.getStartValue();
        int endValue = frameInfo.getEndValue();
        interpolatedKeyframeProgress = frameInfo.getInterpolatedKeyframeProgress();
        // Interpolate, then add the offset: start 0, end 100, progress 0.25 and a static value of
        // 10 give 25 + 10 = 35; a null static value throws.
        return com.airbnb.lottie.utils.MiscUtils.lerp(startValue, endValue, interpolatedKeyframeProgress) + this.getStaticValue(frameInfo);
    }
}
