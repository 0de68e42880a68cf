package com.huawei.fastviewsdk.api;

/**
 * HttpCallback
 */
public interface HttpCallback {
    /**
     * the http request failed.
     */
    void onFail(FastViewCardInfo fastViewCardInfo);

    /**
     * the http request success.
     */
    void onSuccess();
}
