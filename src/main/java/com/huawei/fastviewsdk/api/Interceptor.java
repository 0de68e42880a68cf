package com.huawei.fastviewsdk.api;

/**
 * The API exposed to app for network
 */
public interface Interceptor {

    /**
     * determine networkInterceptor used or not
     *
     * @return true or false
     */
    boolean intercept();
}
