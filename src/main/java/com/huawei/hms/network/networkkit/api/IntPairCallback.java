package com.huawei.hms.network.networkkit.api;

/**
 * 携带两个整型值的结果回调
 *
 */
public interface IntPairCallback {
    /**
     * 请求结果回调
     *
     * @param val 结果值
     * @param err 错误码
     */
    void onResult(int val, int err);
}
