package com.huawei.hiskytone.cloudwifi.servicelogic.account;

import android.content.Context;

import com.huawei.skytone.framework.ability.concurrent.Promise;

/**
 * 华为账号SDK调用接口
 *
 */
public interface HwAccountSDKInterface {
    /**
     * 初始化账号系统接口
     *
     * @param context
     *            上下文
     * @param callback
     *            账号变化通知，可以为null
     */
    void init(Context context, HWAccountLogoutCallback callback);

    /**
     * 初始化账号，启动登录流程接口
     *
     * @param needLogout
     *            是否需要重新登录
     * @param isRefresh
     *            是否需要刷新
     * @param callback
     *            登录结果回调
     * @return 启动账号服务成功返回true
     */
    boolean initHWAccount(boolean needLogout, boolean isRefresh, HWAccountInitCallback callback);

    /**
     * ServiceToken失效时的处理接口
     */
    void onServiceTokenInvalid();

    /**
     * 获得用户头像地址
     *
     * @return 地址，可以为null
     */
    String getHeadPicUrl();

    /**
     * 初始化账号名
     *
     * @param shouldInitHeadPicUrl  是否需要初始化头像地址
     */
    void initAccountName(boolean shouldInitHeadPicUrl);

    /**
     * 隐私政策同意后的回调接口
     */
    void onPrivacyAccepted();

    /**
     * 检测华为账号APK是否已安装
     * @return true为已安装，反之为未安装
     */
    boolean checkInstallHwIdApk();

    /**
     * SDK是否准备就绪
     */
    boolean isSdkReady();

    /**
     * 账号登录状态
     */
    boolean isLogined();

    /**
     * ServiceToken失效处理
     */
    Promise<Void> invalidateSt();

    /**
     * 获取华为账号信息
     */
    HwIDInfo getHwIdInfo();
}
