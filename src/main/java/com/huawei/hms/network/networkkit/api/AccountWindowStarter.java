/*
 * Process-wide singleton that opens the account window through the caller's Launcher. It aims the
 * launcher at a new AccountWindowTarget, whose fromEntrance is left false, and asks for an
 * AccountWindowResult back as an asynchronous task.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;

/**
 * 登录窗口启动服务：拉起帐号窗口页（AccountWindowActivity），返回其登录结果
 */
public class AccountWindowStarter {
    private static final AccountWindowStarter INSTANCE = new AccountWindowStarter();

    public static AccountWindowStarter get() {
        return INSTANCE;
    }

    /**
     * 拉起帐号窗口页并等待其返回
     *
     * @param launcher 发起页面的启动器
     * @return 帐号窗口的结果（AccountWindowResult.getResultCode()为结果码）
     */
    public AsyncTasks<CodeValue<AccountWindowResult>> launch(Launcher launcher) {
        return launcher.target(new AccountWindowTarget()).launchForResult(AccountWindowResult.class);
    }
}
