package com.huawei.hms.network.networkkit.api;

/**
 * Callback that receives a result.
 *
 * @param <T> result type
 */
public interface ResultCallback10<T> {
    /**
     * Delivers the result.
     *
     * @param result the result
     */
    void call(T result);
}
