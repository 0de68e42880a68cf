/*
 * Detects an app version change at startup and runs one-time migrations keyed on the version the
 * app ran before. checkUpgrade is the entry point. On every call it first queues a background job
 * that rebuilds switch settings and records the EMUI API level. It then compares the stored and
 * the installed version codes. Only when they differ does doUpgrade run the threshold-based steps
 * and the legacy-preference copies, and end by invoking a callback. That callback publishes the
 * result in the shared volatile upgradeInfo and stores the new version codes.
 */
package com.huawei.hiskytone.base.common.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.huawei.hiskytone.NativeInterface;
import com.huawei.hiskytone.base.common.util.UpdateServiceHelper;
import com.huawei.hiskytone.base.service.notify.NotifySwitch;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.AccountInfo;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.service.permisons.PermissionsService;
import com.huawei.hive.core.Hive;
import com.huawei.skytone.framework.ability.concurrent.Action0;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.sharedpreference.BaseSpManager;
import com.huawei.skytone.framework.utils.DEUtils;
import com.huawei.skytone.framework.utils.EmuiBuildVersion;
import com.huawei.skytone.framework.utils.PackageUtils;

/**
 * 升级处理管理
 *
 */
public abstract class UpgradeManger {

    /**
     * 是否升级信息
     */
    public static class UpgradeInfo {

        /**
         * True only when checkUpgrade saw the stored version code differ from the installed one.
         */
        private final boolean upgraded;

        /**
         * On an upgrade, the version code stored before it. Otherwise, the value kept by the last
         * upgrade, so callers can still see what version preceded the current one.
         */
        private final int savedApkVersion;

        public UpgradeInfo(boolean upgraded, int savedApkVersion) {
            this.upgraded = upgraded;
            this.savedApkVersion = savedApkVersion;
        }

        /**
         * 是否升级了
         *
         * @return 是否升级了
         */
        public boolean getUpgraded() {
            return upgraded;
        }

        /**
         * 升级之前的版本
         *
         * @return 升级之前的版本
         */
        public int getSavedApkVersion() {
            return savedApkVersion;
        }
    }

    /**
     * Replaced as a whole object rather than mutated, and volatile so getUpgradeInfo on other
     * threads sees the latest one. It reads (false, 0) until checkUpgrade has run.
     */
    private static volatile UpgradeInfo upgradeInfo = new UpgradeInfo(false, 0);

    /**
     * 升级处理.
     *
     * @param context 上下文
     */
    public static void checkUpgrade(final Context context) {
        final int savedApkVersion = SkytoneSpManager.getAppVersionCode();
        final int currentApkVersion = PackageUtils.getContextVersionCode(context);
        // These two steps run on every call, before the version comparison, so they take effect
        // even when the app was not upgraded. updateSwitchSp only queues its work, so it may
        // finish after checkUpgrade returns.
        updateSwitchSp();
        updateEmuiVersion();
        if (savedApkVersion == currentApkVersion) {
            Logger.info("UpgradeManger",
                    "upgrade savedApkVer=" + savedApkVersion + ", currentApkVer=" + currentApkVersion);
            // No upgrade this launch, but the version from before the previous upgrade is still
            // reported.
            upgradeInfo = new UpgradeInfo(false, SkytoneSpManager.getLastApkVersion());
            return;
        }

        // 是否升级了
        Action0 callback = new Action0() {
            @Override
            public void call() {
                // Runs only at the end of doUpgrade. If any earlier step throws, the new version
                // code is not stored and the next checkUpgrade sees the mismatch again and repeats
                // the steps.
                upgradeInfo = new UpgradeInfo(true, savedApkVersion);
                SkytoneSpManager.setLastApkVersion(savedApkVersion);
                SkytoneSpManager.setAppVersionCode(currentApkVersion);
            }
        };

        // The callback is invoked synchronously at the end of doUpgrade on this same thread.
        doUpgrade(context, savedApkVersion, currentApkVersion, callback);
    }

    /**
     * Returns (false, 0) if called before checkUpgrade has run.
     */
    public static UpgradeInfo getUpgradeInfo() {
        return upgradeInfo;
    }

    /**
     * doUpgrade.
     *
     * @param context         context
     * @param savedApkVersion savedApkVersion
     * @param currentApkVersion currentApkVersion
     * @param callback        callback
     */
    private static void doUpgrade(Context context,
            int savedApkVersion, int currentApkVersion, Action0 callback) {
        Logger.debug("UpgradeManger",
                "doUpgrade: savedApkVer=" + savedApkVersion + ", currentApkVer=" + currentApkVersion);
        // 清除已上报的 oaid/odid 缓存
        WlanSpManager.getInstance().clearReportedIds();
        // 以下根据不同的版本号做一些处理
        if (savedApkVersion < 80401100) {
            // The thresholds below are independent ifs, not else-ifs, so an old version triggers
            // every step whose bound it is under. For example, saved 80500000 skips this token
            // refresh but sets migrate-label to true and records permissions.
            Logger.info("UpgradeManger", "initSoToken for clear local keys");
            NativeInterface.getInstance().refreshToken(context);
        }
        // Each flag is only ever set to true here, never cleared when the saved version is newer.
        if (savedApkVersion < 60001100) {
            SkytoneSpManager.setAdjustDirectoryFlag(true);
        }
        if (savedApkVersion < 50100000) {
            Logger.debug("UpgradeManger", "upgrade show camera permission tip");
            SkytoneSpManager.setShowCameraPermissionTip(true);
        }
        // Unlike the flags above, this one is written either way, so an upgrade from 90002000 or
        // later explicitly turns label migration off.
        if (savedApkVersion < 90002000) {
            SkytoneSpManager.setMigrateLabelData(true);
        } else {
            SkytoneSpManager.setMigrateLabelData(false);
        }
        // A saved version of zero or below means no version was recorded. In that case each old
        // per-feature preference file is copied into the current stores.
        if (savedApkVersion <= 0) {
            upgradeActivitiesSp();
            upgradeDatabaseTag();
            upgradeMessageSp();
            upgradeMapSp();
            upgradeDeviceinfoSp();
            upgradeBaseAccountSp();
        }

        // Resetting the ad time and version to 0 means the next ad check sees no cached ads.
        if (currentApkVersion != savedApkVersion) {
            WlanSpManager.getInstance().setAdvTime(0L);
            WlanSpManager.getInstance().setAdvsVersion(0L);
        }
        // The bound is inclusive: saved 110002302 still records permissions, and 110002303 does
        // not.
        if (savedApkVersion <= 110002302) {
            Logger.debug("UpgradeManger", "onRecordCpPermissions");
            Hive.INST.route(PermissionsService.class).onRecordCpPermissions();
        }
        Logger.debug("UpgradeManger", "update current apk version: " + currentApkVersion);
        // Must stay last, because it marks the upgrade as done by storing the new version code.
        callback.call();
    }

    /**
     * upgradeActivitiesSp.
     */
    private static void upgradeActivitiesSp() {
        // Each value is copied only while the current store still holds the -1 default, so a value
        // already set there is never overwritten. If the old file also lacks the key, -1 is
        // written back, which leaves the state unchanged.
        if (WlanSpManager.getInstance().getActivitiesVersion() == -1) {
            int activtiesVer = new BaseSpManager(
                    "activities_version_tag", true).getInt2("activities_version", -1);
            WlanSpManager.getInstance().setActivitiesVersion(activtiesVer);
            Logger.debug("UpgradeManger", "upgradeActivitiesSp activtiesVer:" + activtiesVer);
        }

        if (WlanSpManager.getInstance().getLastShowTime() == -1) {
            long lastShowTime = new BaseSpManager(
                    "last_sync", true).getLong3("last_show_time", -1);
            WlanSpManager.getInstance().setLastShowTime(lastShowTime);
            Logger.debug("UpgradeManger", "upgradeActivitiesSp lastShowTime:" + lastShowTime);
        }

        if (WlanSpManager.getInstance().getLastSyncTime() == -1) {
            long syncTime = new BaseSpManager("last_sync", true).getLong3("last_sync_time", -1);
            WlanSpManager.getInstance().setLastSyncTime(syncTime);
            Logger.debug("UpgradeManger", "upgradeActivitiesSp syncTime:" + syncTime);
        }
    }

    /**
     * upgradeDatabaseTag.
     */
    private static void upgradeDatabaseTag() {
        // Uses -1 as the sentinel, through getIntByKey, to detect that "appVersion" was never set.
        if (WlanSpManager.getInstance().getIntByKey("appVersion") == -1) {
            int tag = new BaseSpManager("DatabaseTag", true).getInt2("appVersion", -1);
            WlanSpManager.getInstance().setIntByKey("appVersion", tag);
            Logger.debug("UpgradeManger", "upgradeDatabaseTag tag:" + tag);
        }
    }

    /**
     * upgradeMessageSp.
     */
    private static void upgradeMessageSp() {
        // Here the sentinels are 0 for the ints and the empty string for the sync version,
        // matching the defaults of the WlanSpManager getters.
        BaseSpManager sp = new BaseSpManager("msg_sync_file", true);

        if (WlanSpManager.getInstance().getMsgSyncFlag() == 0) {
            int syncFlag = sp.getInt2("msg_sync_flag", 0);
            WlanSpManager.getInstance().setMsgSyncFlag(syncFlag);
            Logger.debug("UpgradeManger", "upgradeMessageSp syncFlag:" + syncFlag);
        }

        if (WlanSpManager.getInstance().getAppVersion() == 0) {
            int appVersion = sp.getInt2("app_version", 0);
            WlanSpManager.getInstance().setAppVersion(appVersion);
            Logger.debug("UpgradeManger", "upgradeMessageSp appVersion:" + appVersion);
        }

        if (TextUtils.isEmpty(WlanSpManager.getInstance().getMsgSyncVersion())) {
            String syncVer = sp.getString2("msg_sync_ver", "");
            WlanSpManager.getInstance().setMsgSyncVersion(syncVer);
            Logger.debug("UpgradeManger", "upgradeMessageSp syncVersion:" + syncVer);
        }
    }

    /**
     * upgradeMapSp.
     */
    private static void upgradeMapSp() {
        // Only a false value triggers the copy, so a true already stored is kept. An old file
        // without the key yields false, which is what the value already was.
        if (!NotifySwitch.getInstance().isNetworkReliabilityTurnOn()) {
            BaseSpManager sp = new BaseSpManager("wifinotifyswitch_filename",
                    true);
            boolean isNetworkReliabilityTurnOn = sp.getBoolean2("network_connectivity_reliability", false);
            NotifySwitch.getInstance().setNetworkReliabilityState(isNetworkReliabilityTurnOn);
            Logger.debug("UpgradeManger", "upgradeMapSp isNetworkReliabilityTurnOn:" + isNetworkReliabilityTurnOn);
        }

        if (!WlanSpManager.getInstance().isCheckBoxAgree()) {
            BaseSpManager sp = new BaseSpManager("mapactivity_location_show", true);
            boolean checkBoxAgree = sp.getBoolean2("map_mainactivity_isagree", false);
            WlanSpManager.getInstance().setCheckBoxAgree(checkBoxAgree);
            Logger.debug("UpgradeManger", "upgradeMapSp isCheckBoxAgree:" + checkBoxAgree);
        }
    }

    /**
     * upgradeDeviceinfoSp.
     */
    private static void upgradeDeviceinfoSp() {
        // Copies the device info from the device-protected "DEVICE_INFO" preferences only when the
        // current store has none.
        String deviceInfo = WlanSpManager.getInstance().getString2("device_info", null);
        if (TextUtils.isEmpty(deviceInfo)) {
            Context context =
                    DEUtils.getDeviceProtectedContext(ContextUtils.getApplicationContext2());
            if (context == null) {
                Logger.error("UpgradeManger", "context is null.");
                return;
            }
            SharedPreferences sharedPreferences = context.getSharedPreferences("DEVICE_INFO", Context.MODE_PRIVATE);
            try {
                // If reading throws, deviceInfo stays null, and null is then written below.
                deviceInfo = sharedPreferences.getString("device_info", null);
            } catch (Exception e) {
                Logger.error("UpgradeManger", "catch Exception when get String key");
            }

            WlanSpManager.getInstance().putString2("device_info", deviceInfo);
            Logger.debug("UpgradeManger", "upgradeDeviceinfoSp");
        }
    }

    /**
     * upgradeBaseAccountSp.
     */
    private static void upgradeBaseAccountSp() {
        // -1 marks an absent consumption value in both files, as in upgradeActivitiesSp.
        BaseSpManager sp = new BaseSpManager("baseAccount_properties", true);
        if (WlanSpManager.getInstance().getLong3("timeConsume_key", -1) == -1) {
            long value = sp.getLong3("timeConsume_key", -1);
            WlanSpManager.getInstance().putLong2("timeConsume_key", value);
            Logger.debug("UpgradeManger", "upgradeBaseAccountSp timeConsume:" + value);
        }
        if (WlanSpManager.getInstance().getLong3("flowConsume_key", -1) == -1) {
            long value = sp.getLong3("flowConsume_key", -1);
            WlanSpManager.getInstance().putLong2("flowConsume_key", value);
            Logger.debug("UpgradeManger", "upgradeBaseAccountSp flowConsume:" + value);
        }
    }

    /**
     * 根据旧的开关 更新新的开关配置.
     */
    private static void updateSwitchSp() {
        Logger.info("UpgradeManger", "updateSwitchSp");
        // Runs on a shared executor, so it does not block checkUpgrade. Its effects have no
        // ordering guarantee relative to doUpgrade.
        GlobalExecutor.getInstance4().submit(new Runnable() {
            @Override
            public void run() {
                final boolean containsServerAbility = SkytoneSpManager.hasServerAbility();
                Logger.info("UpgradeManger",
                        "updateSwitchSp containsServerAbility: " + containsServerAbility);
                if (!containsServerAbility) {
                    final boolean containsAgreeUpdateServer = SkytoneSpManager.hasUpdateServer();
                    final boolean containsUpdateServer = SkytoneSpManager.isUpdateServer();
                    final boolean containsAutoUpgradeVSim = SkytoneSpManager.hasAutoUpgradeVsim();
                    final boolean upgradeVSim = SkytoneSpManager.isAutoUpgradeVsim();
                    Logger.info("UpgradeManger", "updateSwitchSp containsAgreeUpdateServer: "
                            + containsAgreeUpdateServer + ", containsAutoUpgradeVSim: "
                            + containsAutoUpgradeVSim + ", upgradeVSim: " + upgradeVSim
                            + ", updateServer: " + containsUpdateServer);
                    // Derives the update switch only when no server-ability value exists yet. If
                    // both keys are stored and both settings are on, the result is 0. If neither
                    // key is stored but both read as on, the result is -1. In every other case it
                    // is 1, apart from the override below.
                    int finalStatus = 1;
                    if (containsAgreeUpdateServer && containsAutoUpgradeVSim) {
                        if (upgradeVSim && containsUpdateServer) {
                            finalStatus = 0;
                        } else {
                            finalStatus = 1;
                        }
                    } else {
                        if (upgradeVSim && containsUpdateServer) {
                            finalStatus = -1;
                        } else {
                            finalStatus = 1;
                        }
                    }

                    // 未保存自动升级开关 但已保存且开启更新服务时 状态置为 0
                    if (!containsAutoUpgradeVSim && containsAgreeUpdateServer) {
                        // Example: the agree key is stored and on, and the auto-upgrade key is
                        // absent. The earlier branch gives -1 or 1, and this override turns the
                        // result into 0.
                        if (containsUpdateServer) {
                            finalStatus = 0;
                        }
                    }
                    Logger.info("UpgradeManger", "updateSwitchSp final status: " + finalStatus);
                    UpdateServiceHelper.setSwitch(finalStatus);
                }
                final boolean containsReceiveNotify = NotifySwitch.getInstance().isReceiveNotifyStored();
                final boolean containsNetworkReliability = NotifySwitch.getInstance().isNetworkReliabilityStored();
                Logger.info("UpgradeManger", "updateSwitchSp containsReceiveNotify: "
                        + containsReceiveNotify + ", containsNetworkReliability: " + containsNetworkReliability);
                // An already stored network-reliability value is left alone. Otherwise it becomes
                // true only when the receive-notify switch is both stored and on.
                if (!containsNetworkReliability) {
                    boolean state = false;
                    if (containsReceiveNotify && NotifySwitch.getInstance().isReceiveNotifyOn()) {
                        state = true;
                    }
                    NotifySwitch.getInstance().setNetworkReliabilityState(state);
                }
            }
        });
    }

    /**
     * update vsim to emui version.
     */
    private static void updateEmuiVersion() {
        // While the VSim is on, the stored level is not updated, so a level change is handled on a
        // later call made with the VSim off.
        if (VSimContext.getInstance().isVSimOn()) {
            return;
        }
        int emuiVersion = EmuiBuildVersion.emuiApiLevel;
        int savedEmuiVersion = SkytoneSpManager.getEmuiVersionCode();

        if (savedEmuiVersion == emuiVersion) {
            return;
        }

        // 跨越 API 21 升级时清除登录信息
        if (savedEmuiVersion < 21 && emuiVersion >= 21) {
            // Clears login only when moving from below 21 to 21 or above. For example, 17 to 21
            // clears it, while 21 to 23 does not.
            AccountInfo.clearLoginInfo();
        }
        // Stored after the check, so the login clear happens only on the first call that sees the
        // crossing.
        SkytoneSpManager.setEmuiVersionCode(emuiVersion);
    }
}
