package com.huawei.skytone.hms.hwid.api.sdk;

/**
 * HMS 登录失败回调
 */
public interface OnHmsFailListener {

    /**
     * 登录失败
     *
     * @param statusCode 错误码
     */
    void onFailure(int statusCode);
}
