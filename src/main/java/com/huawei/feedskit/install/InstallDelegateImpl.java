/*
 * Default delegate: silent install is unsupported and does nothing, while a non-silent install
 * builds an InstallTask for the channel and runs it on the UI thread.
 */
package com.huawei.feedskit.install;

import com.huawei.hicloud.base.utils.ThreadUtils;

/**
 * InstallDelegateImpl.
 *
 */
public class InstallDelegateImpl implements InstallDelegate {

    @Override
    public void silentInstall(String downloadId, String extraInfo, String pkgName, String filePath) {
    }

    @Override
    public void nonSilentInstall(String channelId, String pkgName, String filePath) {
        if (ThreadUtils.runningOnUiThread()) {
            runNonSilentInstall(channelId, pkgName, filePath);
        } else {
            // Off the UI thread the work is posted, so nonSilentInstall can return before the
            // installer is launched.
            ThreadUtils.runOnUiThread(() -> installNonSilently(channelId, pkgName, filePath));
        }
    }

    private void installNonSilently(String channelId, String pkgName, String filePath) {
        runNonSilentInstall(channelId, pkgName, filePath);
    }

    private void runNonSilentInstall(String channelId, String pkgName, String filePath) {
        InstallTask installTask = new InstallTask(channelId);
        installTask.nonSilentInstall(pkgName, filePath);
    }

    @Override
    public boolean supportSilentInstall() {
        // Returning false makes InstallManager.install always take the non-silent path.
        return false;
    }
}
