package com.huawei.hms.network.networkkit.api;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;

/**
 * HUAWEI ID sign-in operations of the HMS kit (implemented by HmsApiFacade).
 */
public interface HwIdSignInApi {
    /**
     * Launches the HUAWEI ID sign-in page.
     *
     * @param launcher launcher
     * @return sign-in result code
     */
    AsyncTasks<Integer> launchSignIn(Launcher launcher);

    /**
     * Signs out of the HUAWEI ID.
     */
    void signOut();

    /**
     * Silent sign-in.
     *
     * @return result code and signed-in id
     */
    AsyncTasks<CodeValue<AuthHuaweiId>> silentSignIn();
}
