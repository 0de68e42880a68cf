package com.huawei.skytone.hms.hwid.api.sdk;

/**
 * HMS 登录成功回调
 */
public interface OnHmsSuccessListener {

    /**
     * 登录成功
     *
     * @param result 帐号信息 json (AuthHuaweiId)
     */
    void onSuccess(String result);
}
