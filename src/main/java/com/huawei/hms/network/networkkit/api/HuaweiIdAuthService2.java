/*
 * Declares sign-in, silent sign-in and sign-out operations, with sign-in results delivered as
 * asynchronous tasks.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;

/**
 * HuaweiIdAuthService
 *
 */
public interface HuaweiIdAuthService2 {
    /**
     * Timeout in milliseconds (50000 ms is 50 seconds). As an interface field it is implicitly
     * public static final.
     */
    int TIMEOUT_MS = 50000;

    /**
     * launchSignIn3
     *
     * @param launcher launcher
     * @return 异步结果
     */
    AsyncTasks<Integer> launchSignIn3(Launcher launcher);

    /**
     * signOut
     */
    void signOut();

    /**
     * silentSignIn
     *
     * @return 异步结果
     */
    AsyncTasks<CodeValue<AuthHuaweiId>> silentSignIn();
}
