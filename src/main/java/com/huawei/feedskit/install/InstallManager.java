/*
 * Lazily created singleton that routes APK installs to a replaceable InstallDelegate. install
 * picks silent mode only when the delegate supports it and the cached configuration does not ask
 * for non-silent mode; otherwise it uses the installer screen. installApkByNonSilent always uses
 * the installer screen. After either dispatch, the channel's state is updated through
 * DownloadStateManager.
 */
package com.huawei.feedskit.install;

import android.text.TextUtils;

import com.huawei.feedskit.data.config.ConfigCache;
import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.feedskit.download.DownloadStateManager;
import com.huawei.hicloud.base.utils.StringUtils;

/**
 * InstallManager.
 *
 */
public class InstallManager {
    private static final String TAG = "InstallManager";

    private static final String INSTALL_MODE_KEY = "ADapkInstallMode";
    private static final String NON_SILENT_MODE = "nonSilent";
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * manager.
     */
    private static volatile InstallManager instance;
    private InstallDelegate installDelegate;

    private InstallManager() {
        this.installDelegate = new InstallDelegateImpl();
    }

    public static InstallManager getInstance() {
        if (instance == null) {
            synchronized (InstallManager.class) {
                if (instance == null) {
                    instance = new InstallManager();
                }
            }
        }
        return instance;
    }

    /**
     * A null delegate turns both install methods into no-ops that also skip the state update.
     */
    public void setInstallDelegate(InstallDelegate delegate) {
        this.installDelegate = delegate;
    }

    public void updateInstallState(String channelId, int state) {
        DownloadStateManager.getInstance().updateInstallState(channelId, state);
    }

    /**
     * install.
     *
     * @param channelId String
     * @param extraInfo String
     * @param pkgName String
     * @param filePath String
     */
    public void install(String channelId, String extraInfo, String pkgName, String filePath) {
        if (installDelegate == null) {
            return;
        }
        if (installDelegate.supportSilentInstall() && isSilentInstallEnabled()) {
            // The channel id is passed where the delegate expects a download id.
            installDelegate.silentInstall(channelId, extraInfo, pkgName, filePath);
        } else {
            installDelegate.nonSilentInstall(channelId, pkgName, filePath);
        }
        // Runs right after dispatch, not when installation completes, since the delegate may only
        // have posted the work.
        markInstallFinished(channelId);
    }

    /**
     * installApkByNonSilent.
     *
     * @param channelId String
     * @param pkgName String
     * @param filePath String
     */
    public void installApkByNonSilent(String channelId, String pkgName, String filePath) {
        if (installDelegate == null) {
            return;
        }
        installDelegate.nonSilentInstall(channelId, pkgName, filePath);
        markInstallFinished(channelId);
    }

    private static boolean isSilentInstallEnabled() {
        // A missing or empty value enables silent mode; only the exact value nonSilent disables
        // it, so any other string, such as silent, leaves it enabled.
        String installMode = ConfigCache.getInstance().getString(INSTALL_MODE_KEY);
        if (StringUtils.isEmpty(installMode)) {
            FeedsLogger.warn(TAG, "Cache installMode is null, use default ad apk installMode");
        } else {
            FeedsLogger.info(TAG, "InstallMode:" + installMode);
            return !TextUtils.equals(installMode, NON_SILENT_MODE);
        }
        return true;
    }

    private void markInstallFinished(String channelId) {
        DownloadStateManager.getInstance().updateState(channelId, -1, 9);
    }
}
