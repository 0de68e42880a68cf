package com.huawei.android.vsim.model;

/**
 * ResultListener
 *
 */
public interface ResultListener<T> {

    /**
     * 成功
     * @param result 结果
     */
    void onSuccess(T result);

    /**
     * 失败
     */
    void onFailure();
}
