package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.hms.hwid.model.HwAccount;

/**
 * 帐号服务
 */
public interface AccountService2 {

    /**
     * 获取实例
     * @return AccountService实例
     */
    static AccountService2 get() {
        // Looked up through ServiceLocator on every call, with no caching here.
        return ServiceLocator.getService(AccountService2.class);
    }

    /**
     * 获取帐号token
     * @return 帐号token字符串
     */
    String getAccessToken();

    /**
     * 获取帐号userId
     * @return 帐号userId字符串
     */
    String getUserId();

    /***
     * 获取当前登录的华为帐号信息
     * @return 华为帐号
     */
    AsyncTasks<HwAccount> getAccountFuture();

    /***
     * 获取当前登录的华为帐号信息
     * @return 华为帐号
     */
    AsyncTasks<HwAccount> getAccountFutureSafe();

    /**
     * 获取帐号服务token
     * @return 帐号服务返回的token
     */
    String getServiceToken();

    /**
     * 获取帐号国家码
     * @return 帐号国家码
     */
    String getCountryCode();

    /**
     * 获取帐号用户名
     * @return 帐号用户名
     */
    String getUserName();

    /**
     * 是否登录华为帐号
     * @return 是否已登录
     */
    boolean isLogin();

    /**
     * 获取uid加密取值
     * @return uid加密取值，默认为空字符串
     */
    default String getEncryptUid(){
        // Implementations that do not override this return an empty string.
        return "";
    }
}
