/*
 * Runs app-update checks through the update SDK and handles every result in one shared callback.
 * checkAppUpdate stores an optional action and turns dialogs on, while autoCheckAppUpdate leaves
 * the action alone and sets dialog display from its argument. Both pass the same callback, then
 * set the SDK service zone from VSim. On update info, the callback runs the stored action and
 * raises event 21 for a new update status. It shows the SDK update dialog only in the foreground
 * with dialogs enabled, and calls LogoutTool.logout when a compulsory update is cancelled. The
 * last such status stays in a static field that hasUpdateInfo reads.
 */
package com.huawei.hiskytone.components.update;

import android.content.Intent;

import com.huawei.android.vsim.VSim;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.components.logout.LogoutTool;
import com.huawei.hiskytone.components.logout.LogoutType;
import com.huawei.skytone.framework.ability.concurrent.Action0;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.updatesdk.UpdateSdkAPI;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class UpdateAppMarketManager {
    /**
     * Eager singleton; getInstance returns this same object.
     */
    public static final UpdateAppMarketManager INSTANCE = new UpdateAppMarketManager();
    /**
     * Set only by checkAppUpdate and never cleared after it runs, so later callbacks, including
     * those from autoCheckAppUpdate, call it again.
     */
    private Action0 action;
    private boolean showDialog = true;
    /**
     * Static and starts at -1; it changes only to a status accepted by needsUpdate, so it holds 3,
     * 6 or 7 once set.
     */
    private static int lastStatus = -1;

    private UpdateAppMarketManager() {
    }

    public static UpdateAppMarketManager getInstance() {
        return INSTANCE;
    }

    /**
     * Releases the callback held by the update SDK.
     */
    public static void releaseCallBack() {
        Logger.buildHeader("UpdateAppMarketManager", "releaseCallBack");
        UpdateSdkAPI.releaseCallBack();
    }

    private CheckUpdateCallBack updateCallBack = new CheckUpdateCallBack() {
        @Override
        public void onUpdateInfo(Intent intent) {
            Logger.buildHeader("UpdateAppMarketManager", "onUpdateInfo");
            // Runs before the intent null check, so the action fires even when the SDK delivers no
            // intent.
            if (UpdateAppMarketManager.this.action != null) {
                Logger.buildHeader("UpdateAppMarketManager", "onUpdateInfo mAction");
                UpdateAppMarketManager.this.action.call();
            }
            if (intent != null) {
                // A missing status reads as -99, which needsUpdate rejects, so no event is raised.
                int intExtra = intent.getIntExtra("status", -99);
                int intExtra2 = intent.getIntExtra("failcause", -99);
                boolean booleanExtra = intent.getBooleanExtra("compulsoryUpdateCancel", false);
                // Compares against the last qualifying status, so repeats are dropped: statuses 7,
                // 7 raise one event, while 7, 3, 7 raise three.
                if (UpdateAppMarketManager.this.needsUpdate(intExtra) && intExtra != UpdateAppMarketManager.lastStatus) {
                    UpdateAppMarketManager.lastStatus = intExtra;
                    Dispatcher.getInstance().notifyEvent(21, null);
                }
                ApkUpgradeInfo apkUpgradeInfo = ClassCastUtils.cast(intent.getSerializableExtra("updatesdk_update_info"), ApkUpgradeInfo.class);
                // A null cast result, or the app being in the background, skips the dialog without
                // blocking the logout check below.
                if (apkUpgradeInfo != null && SysUtils.isAppForeground() && UpdateAppMarketManager.this.showDialog) {
                    UpdateAppMarketManager.this.showUpdateDialog(apkUpgradeInfo);
                }
                Logger.buildHeader("UpdateAppMarketManager", "isForeground: " + SysUtils.isAppForeground() + ", onUpdateInfo status: " + intExtra + ",failcause: " + intExtra2 + ",isExit: " + booleanExtra + ",updateInfo is null " + (apkUpgradeInfo == null));
                // The logout runs only when the SDK flags a compulsory update as cancelled.
                if (booleanExtra) {
                    LogoutTool.logout(LogoutType.LOGOUT_JUST_CLOSEWLANSERVICE_EXIT, null);
                }
            }
        }

        @Override
        public void onMarketInstallInfo(Intent intent) {
            Logger.buildHeader("UpdateAppMarketManager", "onMarketInstallInfo");
            if (intent != null) {
                int intExtra3 = intent.getIntExtra("downloadStatus", -99);
                int intExtra = intent.getIntExtra("installState", -99);
                int intExtra2 = intent.getIntExtra("installType", -99);
                Logger.error("UpdateAppMarketManager", "onMarketInstallInfo installState: " + intExtra + ",installType: " + intExtra2 + ",downloadCode: " + intExtra3);
            }
        }

        @Override
        public void onMarketStoreError(int i) {
            Logger.error("UpdateAppMarketManager", "onMarketStoreError responseCode: " + i);
        }

        @Override
        public void onUpdateStoreError(int i) {
            Logger.error("UpdateAppMarketManager", "onUpdateStoreError responseCode: " + i);
        }
    };

    /**
     * Sets the action and dialog flag before starting the check, because the callback reads both
     * when results arrive.
     */
    public void checkAppUpdate(boolean isForce, Action0 action0) {
        Logger.buildHeader("UpdateAppMarketManager", "checkAppUpdate" + isForce);
        this.action = action0;
        this.showDialog = true;
        UpdateSdkAPI.checkAppUpdate(ContextUtils.getThemeContext(), this.updateCallBack, isForce, true);
        UpdateSdkAPI.setServiceZone(VSim.getInstance().getServiceZone());
    }

    public void autoCheckAppUpdate(boolean isForce, boolean shouldShowDialog) {
        Logger.buildHeader("UpdateAppMarketManager", "autoCheckAppUpdate" + isForce);
        this.showDialog = shouldShowDialog;
        // Uses the client OTA check rather than checkAppUpdate and keeps the previous action.
        UpdateSdkAPI.checkClientOTAUpdate(ContextUtils.getThemeContext(), this.updateCallBack, isForce, 0, false);
        UpdateSdkAPI.setServiceZone(VSim.getInstance().getServiceZone());
    }

    // Update SDK status codes that raise the update-available event
    private boolean needsUpdate(int i) {
        return i == 3 || i == 7 || i == 6;
    }

    private void showUpdateDialog(ApkUpgradeInfo apkUpgradeInfo) {
        Logger.buildHeader("UpdateAppMarketManager", "showUpdateDialog");
        UpdateSdkAPI.showUpdateDialog(ContextUtils.getThemeContext(), apkUpgradeInfo, false);
    }

    /**
     * True only when the last qualifying status is 7; after statuses 7 then 3 it returns false.
     */
    public static boolean hasUpdateInfo() {
        Logger.buildHeader("UpdateAppMarketManager", "hasUpdateInfo" + lastStatus);
        return lastStatus == 7;
    }
}
