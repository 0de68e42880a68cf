package com.huawei.skytone.hms.hwid.api.sdk;

import com.huawei.hive.service.IBaseHiveService;

/**
 * 华为帐号(CloudAccount) SDK 接口; callers reach it through Hive.INST.route, so every call may cross a
 * process boundary.
 */
public interface HwIdSdkApiService extends IBaseHiveService {

    /**
     * 退出登录
     */
    void signOut();

    /**
     * 华为帐号是否安装
     *
     * @return true：已安装
     */
    boolean isHwIdInstall();

    /**
     * 拉起登录
     *
     * @param listener 结果回调
     */
    void launchSignIn(OnHwIdResultListener listener);

    /**
     * 获取帐号信息
     *
     * @param needAuth 是否需要授权
     * @param listener 结果回调
     */
    void getCloudAccount(boolean needAuth, OnHwIdResultListener listener);

    /**
     * 无痛登录
     *
     * @param needAuth 是否需要授权
     * @param listener 结果回调
     */
    void silentSignIn(boolean needAuth, OnHwIdResultListener listener);
}
