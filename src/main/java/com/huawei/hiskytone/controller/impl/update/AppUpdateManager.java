/*
 * Runs app-update checks through the update SDK and reacts to their results. Both entry points set
 * the SDK service zone from the current user id and pass the SDK the same callback object.
 * autoCheckAppUpdate first checks a persisted last-check timestamp, while checkAppUpdate always
 * runs and stores a caller action. The callback saves accepted SDK statuses in a static field that
 * hasUpdateInfo reads, sends an event when that status changes, may open the SDK update dialog,
 * and logs the user out when the result asks for it.
 */
package com.huawei.hiskytone.controller.impl.update;

import android.content.Intent;

import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.controller.impl.logout.LogoutTool;
import com.huawei.hiskytone.controller.impl.logout.LogoutType;
import com.huawei.hms.network.networkkit.api.AccountService2;
import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.hms.network.networkkit.api.BundleParser;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.updatesdk.UpdateSdkAPI;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

/**
 * 负责管理产品软件升级
 */
public class AppUpdateManager {
    /**
     * Eager singleton created at class load; the constructor is private, so getInstance always
     * returns this object.
     */
    public static final AppUpdateManager INSTANCE = new AppUpdateManager();
    /**
     * 1000 * 60 * 60 * 24 * 2 = 172,800,000 ms, which fits in an int, so the int product does not
     * overflow before it is widened to long.
     */
    private static final long CHECK_INTERVAL = 1000 * 60 * 60 * 24 * 2; // 检查间隔2天
    private static final int DEFAULT_CHECK_TYPE = 0;
    private static final String TAG = "UpdateAppMarketManager";
    /**
     * Static and kept only in memory: it is -1 until the first accepted status arrives in this
     * process and is not restored after a restart.
     */
    private static int mStatus = -1;
    /**
     * Set only by checkAppUpdate and never cleared, so once set it also runs for results of later
     * automatic checks.
     */
    private Action2 appUpdateCallback;
    /**
     * Decides whether onUpdateInfo may show the dialog; each check call overwrites it before the
     * SDK call.
     */
    private boolean isAutoCheckUpdate = true;
    /**
     * One callback object serves both check paths, so the flag and action left by the most recent
     * call apply to whatever result the SDK delivers next.
     */
    private final CheckUpdateCallBack callBack = new CheckUpdateCallBack() {
        @Override
        public void onMarketInstallInfo(Intent intent) {
            Logger2.debug(TAG, "onMarketInstallInfo");
            if (intent != null) {
                // -99 stands in for an extra the SDK did not send.
                int downloadCode = intent.getIntExtra("downloadStatus", -99);
                int installCode = intent.getIntExtra("installState", -99);
                int installType = intent.getIntExtra("installType", -99);
                Logger2.error(TAG, "onMarketInstallInfo installState: "
                        + installCode + ",installType: " + installType + ",downloadCode: " + downloadCode);
            }
        }

        @Override
        public void onMarketStoreError(int responseCode) {
            Logger2.error(TAG, "onMarketStoreError responseCode: " + responseCode);
        }

        @Override
        public void onUpdateInfo(Intent intent) {
            Logger2.debug(TAG, "onUpdateInfo");
            // Runs before the intent is checked, so the action fires even when the SDK sends a
            // null intent.
            if (appUpdateCallback != null) {
                Logger2.debug(TAG, "onUpdateInfo mAction");
                appUpdateCallback.call();
            }
            if (intent != null) {
                int status = intent.getIntExtra("status", -99);
                int rCode = intent.getIntExtra("failcause", -99);
                boolean isExit = intent.getBooleanExtra("compulsoryUpdateCancel", false);
                if (isActionableStatus(status)) {
                    // Only a real change sends event 21; receiving the same accepted status again
                    // updates nothing.
                    if (status != mStatus) {
                        mStatus = status;
                        // 通知升级状态变化
                        EventDispatcher.getInstance().notifyEvent(21, null);
                    }
                }
                ApkUpgradeInfo upgradeInfo = BundleParser.parse(
                        intent.getSerializableExtra("updatesdk_update_info"), ApkUpgradeInfo.class);
                // The dialog needs all three conditions: parsed upgrade info, the app in the
                // foreground, and isAutoCheckUpdate still true.
                if (upgradeInfo != null && SysUtils.isAppForeground() && isAutoCheckUpdate) {
                    showUpdateDialog(upgradeInfo);
                }
                Logger2.debug(TAG, "isForeground: " + SysUtils.isAppForeground()
                        + ", onUpdateInfo status: " + status + ",failcause: " + rCode + ",isExit: "
                        + isExit + ",updateInfo is null " + (upgradeInfo == null));
                // The compulsory-update-cancel flag ends the session immediately with no extra
                // data.
                if (isExit) {
                    LogoutTool.logout(LogoutType.LOGOUT_IMEDIATELY, null);
                }
            }
        }

        @Override
        public void onUpdateStoreError(int responseCode) {
            Logger2.error(TAG, "onUpdateStoreError responseCode: " + responseCode);
        }
    };

    private AppUpdateManager() {

    }

    /**
     * Example: last check at T and now T + 1 day gives 86,400,000 ≤ 172,800,000 with now ≥ T, so
     * it returns false; at T + 3 days it stores the new time and returns true.
     */
    private boolean conditionSatisfied() {
        long time = System.currentTimeMillis();
        // The second condition handles a clock set backwards: if now is earlier than the stored
        // time, a check is treated as due again.
        if (time - SkytoneSpManager.getUpdateCheckTime() <= CHECK_INTERVAL
                && time >= SkytoneSpManager.getUpdateCheckTime()) {
            return false;
        }
        // The timestamp is written before the SDK call, so a check that later fails still uses up
        // the two-day window.
        SkytoneSpManager.setUpdateCheckTime(time);
        return true;
    }

    public static AppUpdateManager getInstance() {
        return INSTANCE;
    }

    /**
     * 判断是否由应用市场升级更新，如有不提示启动onUpdateInfo提示更新
     *
     * @return true, 需要到应用市场更新 false, 不需要应用市场更新
     */
    public static boolean hasUpdateInfo() {
        Logger2.debug(TAG, "hasUpdateInfo" + mStatus);
        // True only while the last accepted status is 7.
        return mStatus == 7;
    }

    public static void releaseCallBack() {
        Logger2.debug(TAG, "releaseCallBack");
        UpdateSdkAPI.releaseCallBack();
    }

    private void showUpdateDialog(final ApkUpgradeInfo upgradeInfo) {
        Logger2.debug(TAG, "showUpdateDialog");
        UpdateSdkAPI.showUpdateDialog(ApplicationContextHolder.getThemeContext(), upgradeInfo, false);
    }

    /**
     * 软件升级检测，距上次检测不足间隔时不检测
     *
     * @param isForce 是否强制检测
     */
    public void autoCheckAppUpdate(boolean isForce, boolean isAutoCheckUpdate) {
        // isForce does not skip the two-day limit; it is only passed on to the SDK.
        Logger2.debug(TAG, "autoCheckAppUpdate" + isForce);
        if (!conditionSatisfied()) {
            Logger2.info(TAG, "too close to last check");
        } else {
            // Set before every check so the SDK uses the zone of the current account.
            UpdateSdkAPI.setServiceZone(AccountService2.get().getUserId());
            this.isAutoCheckUpdate = isAutoCheckUpdate;
            UpdateSdkAPI.checkClientOTAUpdate(ApplicationContextHolder.getThemeContext(),
                    callBack, isForce, DEFAULT_CHECK_TYPE, false);
        }
    }

    /**
     * 软件升级检测
     *
     * @param isForce 是否强制检测
     */
    public void checkAppUpdate(boolean isForce, Action2 action) {
        Logger2.debug(TAG, "checkAppUpdate" + isForce);
        UpdateSdkAPI.setServiceZone(AccountService2.get().getUserId());
        this.appUpdateCallback = action;
        // A manual check always allows the dialog, replacing any false left by an earlier
        // automatic check.
        this.isAutoCheckUpdate = true;
        UpdateSdkAPI.checkAppUpdate(ApplicationContextHolder.getThemeContext(), callBack, isForce, true);
    }

    /**
     * Only these three statuses are stored in mStatus; the SDK's other statuses leave it
     * unchanged.
     */
    private boolean isActionableStatus(int status) {
        return status == 3
                || status == 7
                || status == 6;
    }
}
