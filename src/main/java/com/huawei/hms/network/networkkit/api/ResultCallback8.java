package com.huawei.hms.network.networkkit.api;

/**
 * 结果回调接口（已废弃）
 *
 */
@Deprecated
public interface ResultCallback8<T> {
    /**
     * 结果返回
     *
     * @param result 结果
     */
    void onResult(T result);

    /** 超时 */
    void onTimeout();
}
