package com.huawei.hms.network.networkkit.api;

/**
 * Single-method callback, so it can be written as a lambda.
 */
public interface ResultCallback3<T> {

    /**
     * 返回结果
     *
     * @param t 结果
     */
    void onResult(T t);

}
