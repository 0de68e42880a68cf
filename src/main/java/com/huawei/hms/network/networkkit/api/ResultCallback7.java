package com.huawei.hms.network.networkkit.api;

/**
 * 请求接口回调
 *
 * @param <R> 回调结果实体
 */
public interface ResultCallback7<R extends StatusProvider> {
    /**
     * 异步结束，处理结果
     *
     * @param result 异步处理结果
     */
    void onResult(R result);
}
