package com.huawei.hiskytone.cloudwifi.servicelogic.account;

import android.os.Bundle;

/**
 * VSimHwIDInterface
 *
 */
public interface VSimHwIDInterface {
    /**
     * 登录
     */
    void login();

    /**
     * 注销
     */
    void logout();

    /**
     * 约定是否登录
     *
     * @return true-已登录
     */
    boolean isLoggedIn();

    /**
     * 约定是否正在登录
     *
     * @return true-正在登录
     */
    boolean isLoggingIn();

    /**
     * 是否支持
     *
     * @return true-支持
     */
    boolean isSupported();

    /**
     * 获取华为账号信息
     * @return 华为账号绑定信息
     */
    HwIDInfo getHwIdInfo();

    /**
     * 获取账号信息
     * @return 账号Bundle
     */
    Bundle getAccountBundle();

    /***
     * 刷新是否有华为账号登录信息
     */
    void refresh();

    /**
     * 可登录额外账户页面进行账户切换
     *
     * @param useSafeIntent 是否是安全的intent
     * @return true-调用成功
     */
    boolean switchAccount(boolean useSafeIntent);
}
