package com.huawei.hiskytone.cloudwifi.servicelogic.account;

/**
 * 注销结果回调
 *
 */
public interface LogoutCallback {
    /**
     * onLogoutResult
     *
     * @param result 注销结果
     */
    void onLogoutResult(final int result, final boolean compel);
}
