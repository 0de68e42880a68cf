/*
 * Runs the upgrade check for the companion packages listed in checks and decides, for each one,
 * whether to install a newer APK, show a blocking dialog, or let the app go on. startCheck walks
 * checks in array order and asks each UpdateCheck for an ActionEnum. It passes that action to
 * dispatchAction, whose true result stops the walk; otherwise finishUpgradeFlow tells UIObservable
 * how the flow ended. Dialogs, installs and package broadcasts are all awaited through Promise, so
 * each step finishes before the next one starts. The singleton fields (activity, context,
 * lastAction, install flags) are shared across calls, so resumeUpgrade and
 * showProgressIfInstalling can restore the UI for a new activity.
 */
package com.huawei.hiskytone.components.drag;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.huawei.android.vsim.interfaces.provider.ProviderInterface;
import com.huawei.hicloud.base.utils.CloseUtils;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.hiskytone.base.common.util.SysUtilsEx;
import com.huawei.hiskytone.base.common.util.UpdateServiceHelper;
import com.huawei.hiskytone.components.behaviour.report.UpdateReport;
import com.huawei.hiskytone.components.drag.check.CloudwifiCheck;
import com.huawei.hiskytone.components.drag.check.SkytoneCheck;
import com.huawei.hiskytone.components.drag.check.UpdateCheck;
import com.huawei.hiskytone.components.drag.configure.ApkCheckConfig;
import com.huawei.hiskytone.components.drag.configure.FileVerifier;
import com.huawei.hiskytone.components.drag.schema.ActionEnum;
import com.huawei.hiskytone.components.drag.schema.ApkInfo;
import com.huawei.hiskytone.contants.PathContants;
import com.huawei.skytone.framework.ability.concurrent.Action0;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.ui.SimpleProgressDialog;
import com.huawei.skytone.framework.utils.PackageUtils;
import com.huawei.skytone.framework.utils.ProcessUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * This class is designed to check and update of skytone and cloudwifi.
 */
public class ApkCheckLogic {
    private static final String TAG = "ApkCheckLogic";

    // This order impacts the upgrading order if both skytone and cloudwifi need upgrading
    private static final UpdateCheck[] checks = new UpdateCheck[] {
        new SkytoneCheck(),
        new CloudwifiCheck()
    };

    /**
     * The only instance; every caller shares the fields below through getInstance.
     */
    private static final ApkCheckLogic instance = new ApkCheckLogic();

    /**
     * Set from the context passed to startCheck; later steps use it for strings, installs, version
     * lookups and dialogs.
     */
    private Context appContext;

    /**
     * Null means the check runs silently. Several steps branch on this, and it is cleared whenever
     * a flow ends or the dispatcher stops the walk.
     */
    private BaseActivity currentActivity;

    private UIPresenter uiPresenter = new UIPresenter();

    /**
     * Holds the last action any check returned, so resumeUpgrade can show its dialog again. The
     * starting value EQUAL makes resumeUpgrade only log.
     */
    private ActionEnum lastAction = ActionEnum.EQUAL;

    private final ApkCheckConfig config = new ApkCheckConfig();

    /**
     * True only from the start of installApk until its install result is known;
     * showProgressIfInstalling reads it.
     */
    private final AtomicBoolean installInProgress = new AtomicBoolean(false);

    /**
     * Set by installApk on outcomes 1, 3 and 4, and on outcome 2 when there is no activity.
     * finishUpgradeFlow reads it and resets it to pick the failed notification.
     */
    private AtomicBoolean installSucceeded = new AtomicBoolean(false);

    private ApkCheckLogic() {}

    public static ApkCheckLogic getInstance() {
        return instance;
    }

    /**
     * Stores the new activity and, for UPDATEHISKYTONE or UPDATEEMUI, shows again the dialog whose
     * positive button ends the process. Every other lastAction only logs.
     */
    public void resumeUpgrade(Context context, BaseActivity baseActivity) {
        currentActivity = baseActivity;
        if (lastAction == ActionEnum.UPDATEHISKYTONE) {
            uiPresenter.showExceptionDialog(
                    context, baseActivity, R.string.update_title, R.string.update_hiskytone, R.string.ok_iknow);
        } else if (lastAction == ActionEnum.UPDATEEMUI) {
            uiPresenter.showExceptionDialog(
                    context, baseActivity, R.string.update_title, R.string.vsim_service_low, R.string.ok_iknow);
        } else {
            Logger.buildHeader(TAG, "No need to restore.");
        }
    }

    /**
     * Check all update chain. Complete or restore the check flow.
     * 1. In the normal upgrade flow, if need upgrades, show dialog according to different cases.
     * 2. When an activity is given, go the next view via ui observable after the check.
     * 3. Without an activity, notify the ui observable that the check finished.
     *
     * @param context      context
     * @param baseActivity most top activity
     */
    void startCheck(Context context, BaseActivity baseActivity) {
        // Only the application context is kept in the singleton; the passed context is still used
        // for the dialog shown just below.
        appContext = context.getApplicationContext();
        currentActivity = baseActivity;

        // If the config resource fails verification, shows the update dialog and waits for it to
        // close, then ends the flow without checking any package.
        if (!FileVerifier.verifyConfigResource()) {
            Logger.error(TAG, "Verify upd_cfg.data failed.");
            uiPresenter.showExceptionDialog(
                    context, baseActivity, R.string.update_title, R.string.update_hiskytone, R.string.ok_iknow)
                    .await();
            finishUpgradeFlow();
            currentActivity = null;
            return;
        }

        for (UpdateCheck check : checks) {
            Logger.buildHeader(TAG, "Begin to check package: " + check.getPackageName());
            // Checks that need not run, or that have no ApkInfo entry in the config, are skipped,
            // and the loop moves on to the next package.
            if (!check.isCheckNeeded()) {
                Logger.info(TAG, "Package: " + check.getPackageName() + " need not check.");
                continue;
            }

            ApkInfo apkInfo = config.getApkInfo(check.getPackageName());
            if (apkInfo == null) {
                continue;
            }

            // The third argument is true when no activity was given, which marks a silent check.
            // The action is also stored in lastAction for resumeUpgrade.
            ActionEnum action = lastAction = check.getAction(context, apkInfo, baseActivity == null);
            // A silent UPDATESKYTONEORCLOUDWIFI with the update switch off returns here without
            // finishUpgradeFlow, so UIObservable gets no notification for this run.
            if (action == ActionEnum.UPDATESKYTONEORCLOUDWIFI && baseActivity == null
                    && !UpdateServiceHelper.isSwitchOn()) {
                Logger.info(TAG, "Silent upgrade but update vsim not agreed! Do nothing!");
                return;
            }

            // A true result ends the whole check. finishUpgradeFlow is skipped here too; only the
            // activity is cleared.
            if (dispatchAction(action, apkInfo)) {
                currentActivity = null;
                return;
            }
        }

        // Reached when every check was skipped or each dispatched action let the loop continue.
        finishUpgradeFlow();
    }

    /**
     * Lets a newly shown activity show the progress dialog again while installApk is still waiting
     * on an install.
     */
    void showProgressIfInstalling(Context context, BaseActivity baseActivity) {
        if (context != null && baseActivity != null && installInProgress.get()) {
            uiPresenter.showProgressDialog(context, baseActivity);
        }
    }

    /**
     * 升级路径分发
     *
     * @param action  本次升级需安装的apk的操作路径
     * @param apkInfo 本次升级需安装的apk信息
     * @return false:继续检查
     *         true:终止检查流程
     */
    private boolean dispatchAction(ActionEnum action, ApkInfo apkInfo) {
        Logger.info(TAG, "Do upgrade with action: " + action);
        switch (action) {
            case UPDATESKYTONEORCLOUDWIFI:
                return handleSkytoneOrCloudwifiUpdate(apkInfo);
            case UPDATEHISKYTONE:
                return handleHiskytoneUpdate(apkInfo);
            case UPDATEEMUI:
                // The walk stops only on result code 0. That comes from a positive click (which
                // ends the process) or from the dialog not showing because another dialog is up or
                // the activity is invalid. A dismissal, or any package other than
                // com.huawei.skytone, gives -1 and the loop continues.
                Promise<Void> emuiupgradeResult = showServiceLowDialog(apkInfo.getPkgName());
                emuiupgradeResult.await();
                return emuiupgradeResult.await().getCode() == 0;
            // EXP_NOUI stops the walk with no dialog; any other action, EQUAL included, continues.
            case EXP_NOUI:
                return true;
            default:
                return false;
        }
    }

    /**
     * 此方法用于判断hiskytone设备能否进行升级
     * 1、根据vsim升级能力处理，能力不为1或2时判断是否存在appmarket
     * 2、不存在，弹出对话框
     * 3、存在，弹出手动升级对话框
     */
    @Nullable
    private boolean handleHiskytoneUpdate(ApkInfo apkInfo) {
        // Without an activity the hiskytone case is skipped and the next package is checked.
        if (currentActivity == null) {
            return false;
        }

        // Capability 1 closes all activities and clears currentActivity, so the following checks
        // and finishUpgradeFlow run as silent; 2 simply continues. Any other value goes on to the
        // app market test.
        int version = ProviderInterface.getInstance().queryUpgradeCapability();
        Logger.info(TAG, "VSim upgrade capability: " + version);
        switch (version) {
            case 1:
                BaseActivity.finishAll();
                currentActivity = null;
                return false;
            case 2:
                return false;
            default:
                // Without the app market installed, shows the exit dialog; code 0 (positive click,
                // or the dialog could not show) stops the walk.
                if (!PackageUtils.isPackageInstalled(ContextUtils.getApplicationContext(), "com.huawei.appmarket")) {
                    Logger.info(TAG, "Appmarket does not exist!");
                    Promise<Void> updateHiskytone = showHiskytoneUpdateDialog(apkInfo.getPkgName());
                    updateHiskytone.await();
                    return updateHiskytone.await().getCode() == 0;
                }
                // Otherwise shows the manual upgrade dialog. Both of its buttons end the process,
                // and whatever the outcome the walk stops.
                uiPresenter.showManualUpgradeDialog(appContext, currentActivity, R.string.vsim_upgrade_version_high_tip,
                        R.string.common_cancel, R.string.vsim_upgrade_version_high_confirm).await();
                return true;
        }
    }

    /**
     * 此方法用于vsim和cloudwifi升级
     * 包括升级拦截和升级进行中的更新进度显示，以及升级成功和失败的提示
     *
     * @return true 终止检查流程
     *         false 继续检查
     */
    @Nullable
    private boolean handleSkytoneOrCloudwifiUpdate(ApkInfo apkInfo) {
        // With the update switch off and a valid activity, UIObservable is asked to show the
        // upgrade tip and the walk stops. Without a valid activity the package is passed over
        // quietly.
        if (!UpdateServiceHelper.isSwitchOn()) {
            if (BaseActivity.isActivityValid(currentActivity)) {
                Logger.info(TAG, "Upgrade vsim not agreed.");
                UIObservable.getInstance().notifyShowUpgradeTipDialog();
                return true;
            } else {
                Logger.info(TAG, "Silent upgrade.");
                return false;
            }
        }
        // Only com.huawei.skytone goes through the version rules below; any other package is
        // installed straight away at the end.
        if (apkInfo.getPkgName().equals("com.huawei.skytone")) {
            // When the APK is bundled in assets, it is installed unless the config's best version
            // is already present. Either way the loop then goes on to the next package.
            if (InnerHelper.isSkytoneApkBundled()) {
                if (config.isBestVersionInstalled(appContext, apkInfo.getPkgName())) {
                    Logger.info(TAG, "VSim version is lower and max compatible version. Finish upgrade.");
                    return false;
                }

                Logger.info(TAG, "VSim version is lower and not max compatible version. Begin upgrade.");
                installApk(apkInfo);
                return false;
            }

            // With no bundled APK there is nothing to install. A matching installed version lets
            // the loop continue; otherwise the not-compatible dialog is shown and code 0 stops the
            // walk.
            if (config.hasMatchingVersion(appContext, apkInfo.getPkgName())) {
                Logger.info(TAG, "VSim version is lower but compatible. Finish upgrade.");
                return false;
            }
            Logger.info(TAG, "VSim version is lower and not compatible. Not able to upgrade.");
            Promise<Void> downgradeDialog = showNotCompatibleDialog();
            downgradeDialog.await();
            return downgradeDialog.await().getCode() == 0;
        }
        installApk(apkInfo);
        return false;
    }

    /**
     * 找不到appmarket时弹出对话框
     * 点击“确定”，退出应用
     */
    private Promise<Void> showHiskytoneUpdateDialog(String apkKey) {
        // For com.huawei.skytone this returns the exit dialog's promise; any other key gets a
        // promise already completed with -1, so the caller keeps checking.
        Promise<Void> promise = new Promise<Void>();
        if ("com.huawei.skytone".equals(apkKey)) {
            promise = uiPresenter.showExceptionDialog(
                    appContext, currentActivity, R.string.update_title, R.string.update_hiskytone, R.string.ok_iknow);
        } else {
            promise.complete(-1, null);
        }
        return promise;
    }

    /**
     * Show dialog when not satisfied the upgrade capability.
     */
    private Promise<Void> showServiceLowDialog(String apkKey) {
        // Same pattern as showHiskytoneUpdateDialog, with the service-low message.
        Promise<Void> promise = new Promise<Void>();
        if ("com.huawei.skytone".equals(apkKey)) {
            promise = uiPresenter.showExceptionDialog(
                    appContext, currentActivity, R.string.update_title, R.string.vsim_service_low, R.string.ok_iknow);
        } else {
            promise.complete(-1, null);
        }
        return promise;
    }

    private Promise<Void> showNotCompatibleDialog() {
        // A title of 0 makes showExceptionDialog leave the title out.
        return uiPresenter.showExceptionDialog(appContext, currentActivity, 0,
                R.string.vsim_upgrade_not_compatible_msg, R.string.vsim_upgrade_not_compatible_confirm);
    }

    private void installApk(ApkInfo apkInfo) {
        // Set before the progress dialog appears so an activity created during the install can
        // show it again.
        installInProgress.set(true);

        final Promise<Integer> promise;
        // Not shown if an exception, manual install or manual upgrade dialog is already up.
        uiPresenter.showProgressDialog(appContext, currentActivity);

        boolean isSkytone = apkInfo.matchesPkgName("com.huawei.skytone");

        // Blocks until the installer call ends and, when it reports success, until the package
        // broadcast for this APK arrives.
        promise = InnerHelper.installAndAwait(appContext, apkInfo);

        // A null result counts as 0, which matches no case in the switch below. No dialog appears,
        // the flag stays unset, and the file is still deleted.
        int result = promise.await().getResult() == null ? 0 : promise.await().getResult();

        if (isSkytone) {
            // The version code is read after the install, so the report pairs the version now
            // installed with the target version and the result.
            UpdateReport.reportUpgrade(PackageUtils.getVersionCode(appContext, "com.huawei.skytone"),
                    apkInfo.getVersion(), result);
        }

        // Cleared before the dismissal, so a later showProgressIfInstalling call no longer shows
        // progress.
        installInProgress.set(false);
        uiPresenter.dismissProgressDialog();
        switch (result) {
            case 1:
                showInstallFailDialog(apkInfo);
                installSucceeded.set(true);
                break;
            case 2:
                // Outcome 2 with no activity: nobody can be asked to install by hand, so the file
                // is deleted, the flag is set and the method returns before the shared delete.
                if (currentActivity == null) {
                    InstallUtils.deleteApk(appContext, apkInfo.getFile());
                    installSucceeded.set(true);
                    return;
                }
                // With an activity, this blocks until the user has installed the package or turned
                // the dialog down; the flag is not set on this path.
                showManualInstallDialog(apkInfo);
                break;
            case 3:
                showUpdateFailDialog(apkInfo);
                installSucceeded.set(true);
                break;
            case 4:
                showHiskytoneUpdateTip(apkInfo);
                installSucceeded.set(true);
                break;
            default:
                break;
        }
        // Runs for every outcome except the early return. After a manual install it runs only once
        // the receiver has seen the package broadcast, or the dialog was refused.
        InstallUtils.deleteApk(appContext, apkInfo.getFile());
    }

    @RequiresApi(api = Build.VERSION_CODES.FROYO)
    private void showManualInstallDialog(final ApkInfo apkInfo) {
        // The receiver is registered before the dialog opens, so a broadcast sent by the install
        // screen is not missed.
        final AppInstallReceiver receiver = new AppInstallReceiver(apkInfo);
        BroadcastUtils.registerPackageReceiver(receiver);
        Promise.Result<Void> dialogResult = uiPresenter.showManualInstallDialog(
                appContext, currentActivity, R.string.update_title,
                apkInfo.matchesPkgName("com.huawei.skytone") ? R.string.update_skytone_msg
                        : R.string.update_cloudwifi_msg,
                R.string.setting_logout, R.string.skytone_wlan_upgrade,
                PathContants.UPGRADE_APK_DIR + File.separator + apkInfo.getFile()
        ).await();
        // Code -1 (an exception dialog already up, an invalid activity, or a dismissal) means no
        // install screen was started, so nothing is waited for.
        if (dialogResult == null || dialogResult.getCode() != 0) {
            BroadcastUtils.unregisterReceiver2(receiver);
            return;
        }
        // Once the install activity is started, blocks until the package broadcast for this apk
        // arrives; the receiver unregisters itself there, and the later unregister covers it again.
        receiver.awaitInstall();
        BroadcastUtils.unregisterReceiver2(receiver);
    }

    /**
     * The message depends on the package. The cloudwifi storage text is used only when cloudwifi
     * is already installed; every other case gets the mismatch text. The method waits for the
     * dialog.
     */
    private void showInstallFailDialog(ApkInfo apkInfo) {
        Promise<Void> failDialog;
        if ("com.huawei.skytone".equals(apkInfo.getPkgName())) {
            failDialog = uiPresenter.showExceptionDialog(appContext, currentActivity, R.string.update_fail,
                    R.string.insufficient_storage_skytone, R.string.ok_iknow);
        } else if ("com.huawei.cloudwifi".equals(apkInfo.getPkgName())
                && PackageUtils.isPackageInstalled(ContextUtils.getApplicationContext(), "com.huawei.cloudwifi")) {
            failDialog = uiPresenter.showExceptionDialog(appContext, currentActivity, R.string.update_fail,
                    R.string.insufficient_storage_cloudwifi, R.string.ok_iknow);
        } else {
            failDialog = uiPresenter.showExceptionDialog(appContext, currentActivity, R.string.update_fail,
                    R.string.update_apk_not_match, R.string.ok_iknow);
        }
        failDialog.await();
    }

    /**
     * Uses the same package selection as showInstallFailDialog, but with the update-failure texts.
     */
    private void showUpdateFailDialog(ApkInfo apkInfo) {
        Promise<Void> failDialog;
        if ("com.huawei.skytone".equals(apkInfo.getPkgName())) {
            failDialog = uiPresenter.showExceptionDialog(appContext, currentActivity, R.string.update_fail,
                    R.string.skytone_update_fail, R.string.ok_iknow);
        } else if ("com.huawei.cloudwifi".equals(apkInfo.getPkgName())
                && PackageUtils.isPackageInstalled(ContextUtils.getApplicationContext(), "com.huawei.cloudwifi")) {
            failDialog = uiPresenter.showExceptionDialog(appContext, currentActivity, R.string.update_fail,
                    R.string.cloudwifi_update_fail, R.string.ok_iknow);
        } else {
            failDialog = uiPresenter.showExceptionDialog(appContext, currentActivity, R.string.update_fail,
                    R.string.update_apk_not_match, R.string.ok_iknow);
        }
        failDialog.await();
    }

    private void showHiskytoneUpdateTip(ApkInfo apkInfo) {
        // Any package other than com.huawei.skytone gets no tip.
        if ("com.huawei.skytone".equals(apkInfo.getPkgName())) {
            uiPresenter.showExceptionDialog(
                    appContext, currentActivity, R.string.update_title, R.string.update_hiskytone, R.string.ok_iknow)
                    .await();
        }
    }

    /**
     * A silent run sends the failed notification when installSucceeded is set; compareAndSet
     * resets the flag so it is reported once. With an activity, the flow always goes to the next
     * view and the flag is left as it is.
     */
    private void finishUpgradeFlow() {
        if (currentActivity == null) {
            if (installSucceeded.compareAndSet(true, false)) {
                UIObservable.getInstance().notifyFinishCheckFailed();
            } else {
                UIObservable.getInstance().notifyFinishCheck();
            }
        } else {
            UIObservable.getInstance().notifyGotoNextView();
            currentActivity = null;
        }
    }

    static class InnerHelper {
        private InnerHelper() {}

        /**
         * Check if skytone apk is bundled in assets resource.
         */
        private static boolean isSkytoneApkBundled() {
            InputStream inputStream = null;
            try {
                // Opening the asset is enough to prove the bundled APK exists; the stream is
                // closed in finally on both paths.
                inputStream = ContextUtils.getApplicationContext().getAssets().open("SkyTone");
                return true;
            } catch (IOException e) {
                Logger.info(TAG, "SkyTone.apk does not exist!");
                return false;
            } finally {
                CloseUtils.close(inputStream);
            }
        }

        /**
         * Install and await.
         */
        private static Promise<Integer> installAndAwait(Context context, ApkInfo apkInfo) {
            // The receiver is registered before the install starts, so a quick package broadcast
            // is not lost.
            final AppInstallReceiver receiver = new AppInstallReceiver(apkInfo);
            BroadcastUtils.registerPackageReceiver(receiver);
            Promise<Integer> promise = InstallUtils.installDownloadedApk(context, apkInfo);
            Promise.Result<Integer> result = promise.await();
            // A nonzero code means the installer call did not succeed, so no broadcast is awaited
            // and the caller reads the result from the returned promise.
            if (result.getCode() != 0) {
                Logger.info(TAG, "autoInstallApk finished. Install result: " + result.getResult());
            } else {
                // On success, blocks until the broadcast names this package; awaitInstall then
                // unregisters the receiver.
                receiver.awaitInstall();
            }
            return promise;
        }
    }

    /**
     * Completes resultPromise when a package broadcast names the package of apkInfo, which lets
     * installer callers wait for the install itself to finish.
     */
    static class AppInstallReceiver extends SuperSafeBroadcastReceiver {
        private final Promise<Void> resultPromise = new Promise<Void>();

        private final ApkInfo apkInfo;

        private AppInstallReceiver(ApkInfo apkInfo) {
            this.apkInfo = apkInfo;
        }

        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String action) {
            Logger.buildHeader(TAG, "AppInstall broadcast received.");
            String processName = ProcessUtils.getProcessName();
            String packageName = apkInfo.getPkgName();
            // Broadcasts are acted on only in the com.huawei.hiskytone process.
            if (!"com.huawei.hiskytone".equals(processName)) {
                Logger.info(TAG, "Not the main process !");
            } else if (packageName != null && intent.getData() != null
                    && !TextUtils.isEmpty(intent.getData().getSchemeSpecificPart())) {
                // Broadcasts for other packages are ignored and the wait goes on.
                if (packageName.equals(intent.getData().getSchemeSpecificPart())) {
                    resultPromise.complete(0, null);
                }
            } else {
                Logger.info(TAG, "Broadcast info not complete.");
            }
        }

        /**
         * Blocks with no timeout of its own until a matching broadcast arrives, then unregisters
         * this receiver.
         */
        public void awaitInstall() {
            resultPromise.await();
            BroadcastUtils.unregisterReceiver2(this);
        }
    }

    /**
     * Keeps the latest instance of each dialog, so isDialogShowing can stop new dialogs from
     * stacking on one that is still up.
     */
    static class UIPresenter {
        private SimpleDialog exceptionDialog;

        private SimpleDialog manualInstallDialog;

        private SimpleDialog manualUpgradeDialog;

        private SimpleProgressDialog progressDialog;

        private UIPresenter() {}

        /**
         * The progress dialog is not counted, so an exception dialog can still open while progress
         * is shown.
         */
        private boolean isDialogShowing() {
            boolean isExceptionShowing = (exceptionDialog != null) && exceptionDialog.isShowing2();
            boolean isManualInstallShowing = (manualInstallDialog != null) && manualInstallDialog.isShowing2();
            boolean isManualUpgradeShowing = (manualUpgradeDialog != null) && manualUpgradeDialog.isShowing2();
            Logger.buildHeader(TAG, "exceptionDialog showing: "
                    + isExceptionShowing + " manualInstallDialog showing: " + isManualInstallShowing
                    + "manualUpgradeDialog showing: " + isManualUpgradeShowing);
            return isExceptionShowing || isManualInstallShowing || isManualUpgradeShowing;
        }

        /**
         * Skipped while another dialog is up. The dialog cannot be cancelled, so it stays until
         * dismissProgressDialog runs.
         */
        void showProgressDialog(Context context, BaseActivity currentActivity) {
            if (isDialogShowing()) {
                return;
            }
            progressDialog = new SimpleProgressDialog()
                    .setMessage3(getString(context, R.string.upgrade_service_processing_msg))
                    .allowCancel(false);
            progressDialog.show2(currentActivity);
            Logger.buildHeader(TAG, "show progress dialog");
        }

        void dismissProgressDialog() {
            // Nothing is dismissed while all activities are being finished.
            if (BaseActivity.isFinishingAll()) {
                return;
            }
            if (progressDialog != null) {
                progressDialog.dismiss2();
                Logger.buildHeader(TAG, "dismiss progress dialog");
            }
        }

        /**
         * Show an exception dialog which exits the app on positive click.
         *
         * @return a promise
         */
        Promise<Void> showExceptionDialog(Context context, final BaseActivity activity, int title, int message,
                                          int positive) {
            final Promise<Void> promise = new Promise<Void>();
            // When the dialog cannot be shown, the promise completes with 0 at once, the same code
            // as a positive click, so callers that stop on 0 stop here too.
            if (isDialogShowing()) {
                promise.complete(0, null);
                return promise;
            }
            if (!BaseActivity.isActivityValid(activity)) {
                Logger.error(TAG, "Current activity invalid");
                promise.complete(0, null);
                return promise;
            }
            Logger.buildHeader(TAG, "show exception dialog");
            exceptionDialog = new SimpleDialog()
                    .setMessage2(getString(context, message))
                    .setPositiveText(getString(context, positive))
                    .allowCancel(false);
            if (title != 0) {
                exceptionDialog.setTitle3(getString(context, title));
            }
            // The positive button completes the promise with 0 and then ends the process.
            exceptionDialog.setPositiveAction(new BaseDialog.OnAction() {
                @Override
                public boolean shouldDismiss() {
                    Logger.buildHeader(TAG, "onPositive");
                    promise.complete(0, null);
                    SysUtilsEx.killMyself();
                    return super.shouldDismiss();
                }
            });
            // Any other way of closing the dialog completes the promise with -1.
            exceptionDialog.setDismissAction(new DismissAction<Void>(promise));
            exceptionDialog.show2(activity);
            return promise;
        }

        Promise<Void> showManualInstallDialog(
                final Context context, final BaseActivity activity, int title, int message, int negative, int positive,
                final String apkPath) {
            final Promise<Void> promise = new Promise<Void>();
            // Only an exception dialog blocks this one, and unlike showExceptionDialog the promise
            // then completes with -1.
            if (exceptionDialog != null && exceptionDialog.isShowing2()) {
                Logger.error(TAG, "Another dialog showing");
                promise.complete(-1, null);
                return promise;
            }
            if (!BaseActivity.isActivityValid(activity)) {
                Logger.error(TAG, "Current activity invalid");
                promise.complete(-1, null);
                return promise;
            }
            // A previous manual install dialog is dismissed before a new one replaces it.
            if (manualInstallDialog != null) {
                manualInstallDialog.dismiss2();
            }
            manualInstallDialog = new SimpleDialog()
                    .setTitle3(getString(context, title))
                    .setMessage2(getString(context, message))
                    .setNegativeText(getString(context, negative))
                    .setPositiveText(getString(context, positive))
                    .allowCancel(false);
            manualInstallDialog.setPositiveAction(new BaseDialog.OnAction() {
                @Override
                public boolean shouldDismiss() {
                    Logger.buildHeader(TAG, "onPositive click");
                    // Starts the install screen for apkPath and completes with 0 while the process
                    // keeps running, so the caller can go on to wait for the package broadcast.
                    InstallUtils.startInstallActivity(context, apkPath);
                    promise.complete(0, null);
                    return super.shouldDismiss();
                }
            });
            manualInstallDialog.setNegativeAction(new BaseDialog.OnAction() {
                @Override
                public boolean shouldDismiss() {
                    // The negative button completes with 0 and ends the process.
                    Logger.buildHeader(TAG, "onNegative click");
                    promise.complete(0, null);
                    SysUtilsEx.killMyself();
                    return super.shouldDismiss();
                }
            });

            manualInstallDialog.setDismissAction(new DismissAction<Void>(promise));

            manualInstallDialog.show2(activity);

            return promise;
        }

        Promise<Void> showManualUpgradeDialog(
                Context context, final BaseActivity activity, int message, int negative, int positive) {
            final Promise<Void> promise = new Promise<Void>();
            // Blocked by an exception dialog or an invalid activity, this completes with 0 at
            // once.
            if (exceptionDialog != null && exceptionDialog.isShowing2()) {
                Logger.error(TAG, "Another dialog showing");
                promise.complete(0, null);
                return promise;
            }
            if (!BaseActivity.isActivityValid(activity)) {
                Logger.error(TAG, "Current activity invalid");
                promise.complete(0, null);
                return promise;
            }
            if (manualUpgradeDialog != null) {
                manualUpgradeDialog.dismiss2();
            }
            manualUpgradeDialog = new SimpleDialog()
                    .setMessage2(getString(context, message))
                    .setNegativeText(getString(context, negative))
                    .setPositiveText(getString(context, positive))
                    .allowCancel(false);
            manualUpgradeDialog.setPositiveAction(new BaseDialog.OnAction() {
                @Override
                public boolean shouldDismiss() {
                    Logger.buildHeader(TAG, "onPositive click");
                    // Starts the session install for com.huawei.hiskytone from the activity, then
                    // ends the process.
                    InstallUtils.installWithSession(activity, "com.huawei.hiskytone",
                            "package|com.huawei.hiskytone");
                    promise.complete(0, null);
                    SysUtilsEx.killMyself();
                    return super.shouldDismiss();
                }
            });
            manualUpgradeDialog.setNegativeAction(new BaseDialog.OnAction() {
                @Override
                public boolean shouldDismiss() {
                    Logger.buildHeader(TAG, "onNegative click");
                    promise.complete(0, null);
                    SysUtilsEx.killMyself();
                    return super.shouldDismiss();
                }
            });
            manualUpgradeDialog.setDismissAction(new DismissAction<Void>(promise));
            manualUpgradeDialog.show2(activity);
            return promise;
        }

        private String getString(Context context, int resId) {
            return context.getResources().getString(resId);
        }

        /**
         * Used as the dismiss action of every dialog here: it completes the promise with -1, the
         * code callers read as not confirmed.
         */
        static class DismissAction<T> implements Action0 {
            Promise<T> promise;

            public DismissAction(Promise<T> promise) {
                this.promise = promise;
            }

            @Override
            public void call() {
                promise.complete(-1, null);
            }
        }
    }
}
