/*
 * Detects an app version change by comparing the version code saved in SkytoneSpManager with the
 * running app's code, and notifies a listener once when they differ. The result is kept in a
 * static volatile UpgradeResult that getState returns; it reads (false, 0) until upgrade has run.
 */
package com.huawei.hiskytone.base.common.sharedpreference;

import android.content.Context;

import com.huawei.hms.network.networkkit.api.PackageUtils2;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * 升级管理器
 *
 */
public abstract class UpgradeManager {

    private static final String TAG = "UpgradeManger";

    private static volatile UpgradeResult state = new UpgradeResult(false, 0);

    /**
     * upgrade
     *
     * @param context Context
     * @param upgradeListener UpgradeListener
     */
    public static void upgrade(final Context context, final UpgradeListener upgradeListener) {
        final int savedApkVer = SkytoneSpManager.getAppVersionCode();
        final int apkVer = PackageUtils2.getCurrentAppVersionCode(context);
        if (savedApkVer == apkVer) {
            Logger.info(TAG, "upgrade savedApkVer=" + savedApkVer + ", currentApkVer=" + apkVer);
            // Unchanged version: the saved version in the result is the one recorded at the last
            // change.
            state = new UpgradeResult(false, SkytoneSpManager.getLastApkVersion());
            return;
        }

        // The listener runs before the new version is saved, so if it throws, the saved code stays
        // old and the next call tries again. Example: saved 10, current 12 gives onUpgrade(10,
        // 12), state (true, 10), then last version 10 and current 12 stored.
        upgradeListener.onUpgrade(savedApkVer, apkVer);
        Logger.info(TAG, "upgrade onUpgrade oldVer=" + savedApkVer + ", newVer=" + apkVer);
        state = new UpgradeResult(true, savedApkVer);
        SkytoneSpManager.setLastApkVersion(savedApkVer);
        SkytoneSpManager.setAppVersionCode(apkVer);
    }

    /**
     * upgrade result
     */
    public static class UpgradeResult {
        private final boolean upgraded;
        private final int savedVersion;

        public UpgradeResult(boolean upgraded, int version) {
            this.upgraded = upgraded;
            this.savedVersion = version;
        }

        public int getSavedVersion() {
            return savedVersion;
        }

        public boolean isUpgraded() {
            return upgraded;
        }
    }

    /**
     * UpgradeListener
     */
    public interface UpgradeListener {
        /**
         * 升级
         *
         * @param oldVersion 旧版本
         * @param newVersion 新版本
         */
        void onUpgrade(int oldVersion, int newVersion);
    }

    public static UpgradeResult getState() {
        return state;
    }
}
