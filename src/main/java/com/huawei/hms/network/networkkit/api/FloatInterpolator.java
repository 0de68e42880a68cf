package com.huawei.hms.network.networkkit.api;

/**
 * Maps an input value to an interpolated output value.
 */
public interface FloatInterpolator {
    /**
     * 插值
     * @param input 输入值
     * @return 返回插值
     */
    float interpolate(float input);
}
