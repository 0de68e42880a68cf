/*
 * Runs one non-silent install for a channel and records its install state in DownloadStateManager.
 */
package com.huawei.feedskit.install;

import android.text.TextUtils;

import com.huawei.feedskit.download.DownloadStateManager;
import com.huawei.feedskit.install.model.InstallState;
import com.huawei.feedskit.install.utils.InstallUtils;
import com.huawei.hicloud.base.log.Logger;

/**
 * InstallTask.
 *
 */
public class InstallTask {
    private static final String TAG = "InstallTask";

    private String channelId;

    public InstallTask(String channelId) {
        this.channelId = channelId;
    }

    public void nonSilentInstall(String pkgName, String filePath) {
        if (TextUtils.isEmpty(pkgName)) {
            Logger.w(TAG, "pkgName is empty");
            // An empty package name is reported as a failure at once, since no package-added
            // broadcast could be matched.
            DownloadStateManager.getInstance().updateInstallState(channelId, InstallState.INSTALL_FAIL);
            return;
        }
        // Success is reported only when AppInstallBroadcast sees the package added; if filePath is
        // empty, InstallUtils returns and no state is recorded.
        InstallUtils.installApkByNonSilent(pkgName, filePath, () -> reportInstallSucceeded());
    }

    private void reportInstallSucceeded() {
        DownloadStateManager.getInstance().updateInstallState(channelId, InstallState.INSTALL_SUCC);
    }
}
