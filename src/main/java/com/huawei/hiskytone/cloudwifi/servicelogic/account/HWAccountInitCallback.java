package com.huawei.hiskytone.cloudwifi.servicelogic.account;

/**
 * 华为账号登陆的结果回调
 */
public interface HWAccountInitCallback {

    /**
     * initAccount端返回结果
     *
     * @param result accountInfo 华为账号登陆后的参数
     */
    void onInitResult(HWAccountLoginResult result);
}
