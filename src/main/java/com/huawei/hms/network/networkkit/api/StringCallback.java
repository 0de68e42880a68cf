package com.huawei.hms.network.networkkit.api;

/**
 * 字符串类型的回调方法
 */
public interface StringCallback {

    /**
     * 请求失败
     *
     * @param msg 请求失败返回的错误信息字符串
     */
    void onFailure(String msg);

    /**
     * 请求成功
     *
     * @param response 请求成功返回的字符串
     */
    void onSuccess(String response);
}
