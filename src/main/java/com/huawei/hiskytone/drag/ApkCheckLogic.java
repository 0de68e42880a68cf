/*
 * Checks the dependent packages one at a time and, for each, upgrades it, prompts the user or
 * leaves it alone, based on the action its checker returns. checkPackages first verifies the
 * signed config, then walks CHECKERS in order and passes each ActionEnum to dispatchUpgrade; a
 * true result stops the walk, otherwise finishUpgradeFlow notifies UIObservable at the end. The
 * singleton's fields are shared across these calls: the current activity (null means a silent
 * check), the last action, and flags for a running install and a failed one. Installs and dialogs
 * hand back AsyncTasks that are awaited, so the check blocks its calling thread until each step
 * completes.
 */
package com.huawei.hiskytone.drag;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.hicloud.base.utils.CloseUtils;
import com.huawei.hicloud.vsim.switches.AppSwitchType;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.base.common.util.BroadcastUtils2;
import com.huawei.hiskytone.base.common.util.SystemUtils;
import com.huawei.hiskytone.constants.FileDirs;
import com.huawei.hiskytone.drag.check.CloudwifiCheck;
import com.huawei.hiskytone.drag.check.SkytoneCheck;
import com.huawei.hiskytone.drag.configure.FileVerifier;
import com.huawei.hiskytone.drag.schema.ActionEnum;
import com.huawei.hiskytone.drag.schema.ApkInfo;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.hms.network.networkkit.api.PackageUtils2;
import com.huawei.hms.network.networkkit.api.SwitchManager;
import com.huawei.hms.network.networkkit.api.ApkCheckConfigLoader;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.PluginCheck;
import com.huawei.hms.network.networkkit.api.ServiceUpgradeLogger;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog2.ClickAction2;
import com.huawei.skytone.framework.ui.ProgressDialogBuilder;
import com.huawei.skytone.framework.ui.SimpleDialog2;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.framework.utils.AppInstallUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 校验依赖的应用包，并按校验结果进行升级或提示
 */
public class ApkCheckLogic {

    private static final String TAG = "ApkCheckLogic";

    /**
     * Only instance, reached through getInstance; the private constructor keeps callers from
     * creating others, so all of them share the fields below.
     */
    private static final ApkCheckLogic INSTANCE = new ApkCheckLogic();

    /**
     * Checked in array order; the first checker whose action makes dispatchUpgrade return true
     * ends the walk, so checkers after it are not examined in that pass.
     */
    private static final PluginCheck[] CHECKERS = new PluginCheck[]{
        new SkytoneCheck(), new CloudwifiCheck()
    };

    /**
     * Set true after an install ends badly (result 1, 3 or 4, or 2 with no activity);
     * finishUpgradeFlow reads and resets it in one compareAndSet to report a failed silent check.
     */
    private final AtomicBoolean INSTALL_ONGOING = new AtomicBoolean(false);

    /**
     * True only while installApk waits on the installer; resumeProgress reads it to show the
     * progress dialog again on an activity that attaches mid-install.
     */
    private final AtomicBoolean UPGRADING = new AtomicBoolean(false);

    private final DialogHelper dialogHelper = new DialogHelper();

    private final ApkCheckConfigLoader networkHelper = new ApkCheckConfigLoader();

    /**
     * Application context saved by checkPackages and used for installs, version lookups and APK
     * deletion.
     */
    private Context appContext;
    /**
     * Null means no UI: no dialog can be shown and the check runs silently. Several paths clear it
     * once the flow hands control back to the UI.
     */
    private BaseActivity currentActivity;

    /**
     * Last action a checker returned, starting at EQUAL; restoreDialog uses it to show the
     * matching dialog again on a new activity.
     */
    private ActionEnum currentAction = ActionEnum.EQUAL;


    private ApkCheckLogic() {
    }

    public static ApkCheckLogic getInstance() {
        return INSTANCE;
    }

    /**
     * 检查流程结束后通知界面
     */
    private void finishUpgradeFlow() {
        // With no activity the check was silent, so it reports finished or failed; compareAndSet
        // clears the failure flag, so a failure is reported once and the next silent check starts
        // clean. With an activity, the UI moves on and the activity reference is dropped.
        if (currentActivity == null) {
            if (INSTALL_ONGOING.compareAndSet(true, false)) {
                UIObservable.getInstance().notifyFinishCheckFailed();
            } else {
                UIObservable.getInstance().notifyFinishCheck();
            }
        } else {
            UIObservable.getInstance().notifyGotoNextView();
            currentActivity = null;
        }
    }

    /**
     * Returns true when the walk must stop without finishUpgradeFlow; false lets checkPackages go
     * on to the next checker. Install paths return false, so later checkers still run after an
     * install.
     */
    private boolean dispatchUpgrade(ActionEnum action, ApkInfo info) {
        Logger2.info(TAG, "Do upgrade with action: " + action);

        switch (action) {
            case UPDATEHISKYTONE:
                return handleHiskytoneUpgrade(info);

            case UPDATESKYTONEORCLOUDWIFI:
                return handleSkytoneUpgrade(info);

            case UPDATEEMUI:
                // Only the package compared by literal in createVsimLowDialog gets a dialog; any
                // other package gets a task already completed with -1, so this returns false and
                // the walk continues.
                AsyncTasks<Void> emuiDialog = createVsimLowDialog(info.getPackageName());
                emuiDialog.await();
                AsyncTasks.TaskResult<Void> emuiResult = emuiDialog.await();
                return emuiResult.getCode() == 0;

            // Ends the walk at once; checkPackages then returns without notifying UIObservable.
            case EXP_NOUI:
                return true;

            default:
                return false;
        }
    }

    /**
     * Needs an activity and returns false without one. Capability 2 changes nothing; 1 closes
     * every activity and clears the reference, so later checkers run as if silent. Both return
     * false.
     */
    private boolean handleHiskytoneUpgrade(ApkInfo info) {
        if (currentActivity == null) {
            return false;
        }

        int upgradeCapability = VSimManager2.getVSimPolicyService().getUpgradeCapability();
        Logger2.info(TAG, "VSim upgrade capability: " + upgradeCapability);

        switch (upgradeCapability) {
            case 2:
                break;

            case 1:
                ActivityStack.finishAll();
                currentActivity = null;
                break;

            // 其它取值：有应用市场时引导到应用市场升级，否则提示版本过低
            default:
                // Without the app market package installed, only a version-too-low dialog is
                // possible. Otherwise the manual upgrade dialog is awaited and true is returned,
                // whichever button was chosen.
                if (!PackageUtils2.isPackageInstalled(ApplicationContextHolder.getContext(), "com.huawei.appmarket")) {
                    Logger2.info(TAG, "Appmarket does not exist!");
                    AsyncTasks<Void> hiskytoneDialog = createHiskytoneDialog(info.getPackageName());
                    hiskytoneDialog.await();
                    AsyncTasks.TaskResult<Void> hiskytoneResult = hiskytoneDialog.await();
                    return hiskytoneResult.getCode() == 0;
                } else {
                    AsyncTasks<Void> simpleDialog = dialogHelper.showManualUpgradeDialog(appContext,
                            currentActivity,
                            R.string.vsim_upgrade_version_high_tip,
                            R.string.common_cancel,
                            R.string.vsim_upgrade_version_high_confirm);
                    simpleDialog.await();
                    return true;
                }
        }
        return false;
    }

    /**
     * Gated by the SERVERABILITY switch, which counts as off when unset. With the switch off and a
     * live activity, the UI is asked for the agreement tip and the walk stops; with no live
     * activity it returns false and nothing is installed.
     */
    private boolean handleSkytoneUpgrade(ApkInfo info) {
        if (!SwitchManager.get().isSwitchOn(AppSwitchType.SERVERABILITY, false)) {
            if (ActivityUtils2.isActivityAlive(currentActivity)) {
                Logger2.info(TAG, "Upgrade vsim not agreed.");
                UIObservable.getInstance().notifyShowUpgradeTipDialog();
                return true;
            }

            Logger2.info(TAG, "Silent upgrade.");
            return false;
        }

        // For the package compared by literal, a bundled asset decides. With the asset present, it
        // installs unless the installed version already matches the config. Without it, nothing
        // can be installed, so a compatible version passes and an incompatible one gets a dialog.
        // Any other package is always installed.
        if (info.getPackageName().equals("com.huawei.skytone")) {
            if (InstallHelper.hasSkytoneAsset()) {
                if (networkHelper.isVersionMatched(appContext, info.getPackageName())) {
                    Logger2.info(TAG, "VSim version is lower and max compatible version. Finish upgrade.");
                    return false;
                } else {
                    Logger2.info(TAG, "VSim version is lower and not max compatible version. Begin upgrade.");
                    installApk(info);
                    return false;
                }
            } else {
                if (networkHelper.hasMatchingVersion(appContext, info.getPackageName())) {
                    Logger2.info(TAG, "VSim version is lower but compatible. Finish upgrade.");
                    return false;
                } else {
                    Logger2.info(TAG, "VSim version is lower and not compatible. Not able to upgrade.");
                    // Title id 0 makes showExceptionDialog leave the title unset.
                    AsyncTasks<Void> simpleDialog = dialogHelper.showExceptionDialog(currentActivity,
                            0, R.string.vsim_upgrade_not_compatible_msg, R.string.vsim_upgrade_not_compatible_confirm);
                    simpleDialog.await();
                    AsyncTasks.TaskResult<Void> result = simpleDialog.await();
                    return result.getCode() == 0;
                }
            }
        } else {
            installApk(info);
            return false;
        }
    }

    /**
     * Runs one install from start to end: raises UPGRADING and shows progress, blocks on
     * InstallHelper, reports the result for the package compared by literal, then lowers the flag,
     * removes progress and maps the result code to a dialog. The APK file is deleted on every
     * path; case 2 with no activity deletes it early and returns.
     */
    private void installApk(ApkInfo info) {
        UPGRADING.set(true);
        dialogHelper.showProgressDialog(currentActivity);

        boolean isSkytone = info.isSamePackage("com.huawei.skytone");
        AsyncTasks<Integer> installFuture = InstallHelper.install(appContext, info);

        // A null result counts as 0, which falls to the default branch and shows no dialog or
        // failure flag.
        int installResult = (installFuture.await().getResult() == null) ? 0 : installFuture.await().getResult();
        if (isSkytone) {
            // Reports the version code installed now, the target version code from the config and
            // the mapped result code.
            ServiceUpgradeLogger.reportServiceUpgrade(PackageUtils2.getVersionCode(appContext, "com.huawei.skytone"), info.getVersionCode(), installResult);
        }

        UPGRADING.set(false);
        dialogHelper.dismissProgress();

        switch (installResult) {
            case 1:
                showInstallFailed(info);
                INSTALL_ONGOING.set(true);
                break;

            case 2:
                // Manual install needs a screen; with none the APK is removed and the run is
                // flagged as failed for finishUpgradeFlow.
                if (currentActivity == null) {
                    InstallUtils.deleteApk(appContext, info.getFilePath());
                    INSTALL_ONGOING.set(true);
                    return;
                } else {
                    showManualInstall(info);
                }
                break;

            case 3:
                showUpdateFailed(info);
                INSTALL_ONGOING.set(true);
                break;

            case 4:
                showUpgradeHint(info);
                INSTALL_ONGOING.set(true);
                break;

            default:
                break;
        }
        InstallUtils.deleteApk(appContext, info.getFilePath());
    }

    /**
     * The second package gets its own storage message only if it is already installed; otherwise,
     * like any other package, it gets the generic mismatch message.
     */
    private void showInstallFailed(ApkInfo info) {
        AsyncTasks<Void> simpleDialog;
        // skytone.升级失败和cloudwifi升级失败由于内存不足导致
        if ("com.huawei.skytone".equals(info.getPackageName())) {
            simpleDialog = dialogHelper.showExceptionDialog(currentActivity,
                    R.string.update_fail, R.string.insufficient_storage_skytone, R.string.ok_iknow);
        } else if ("com.huawei.cloudwifi".equals(info.getPackageName())
                && PackageUtils2.isPackageInstalled(ApplicationContextHolder.getContext(), "com.huawei.cloudwifi")) {
            simpleDialog = dialogHelper.showExceptionDialog(currentActivity,
                    R.string.update_fail, R.string.insufficient_storage_cloudwifi, R.string.ok_iknow);
        } else {
            simpleDialog = dialogHelper.showExceptionDialog(currentActivity,
                    R.string.update_fail, R.string.update_apk_not_match, R.string.ok_iknow);
        }
        simpleDialog.await();
    }

    private void showManualInstall(ApkInfo info) {
        InstallReceiver receiver = new InstallReceiver(info);
        // Registered before the dialog appears, so a package broadcast sent soon after the
        // installer opens is still caught.
        BroadcastUtils2.registerPackageReceiver(receiver);

        // APK path is APK_DIR plus a separator plus the stored file name; for a file path "a.apk"
        // that is APK_DIR/a.apk.
        AsyncTasks<Void> simpleDialog = dialogHelper.showManualInstallDialog(appContext, currentActivity,
                R.string.update_title,
                info.isSamePackage("com.huawei.skytone") ? R.string.update_skytone_msg : R.string.update_cloudwifi_msg,
                R.string.setting_logout, R.string.skytone_wlan_upgrade,
                FileDirs.APK_DIR + File.separator + info.getFilePath());
        AsyncTasks.TaskResult<Void> dialogResult = simpleDialog.await();

        // Once the installer is opened, blocks until a package broadcast naming this APK's package
        // arrives; a dialog that was not shown or was dismissed (-1) ends without waiting.
        if (dialogResult.getCode() == 0) {
            receiver.finish();
        }
        BroadcastUtils2.unregisterNetworkAwareReceiver(receiver);
    }

    /**
     * Only the package compared by literal gets this hint; any other package passes without a
     * dialog.
     */
    private void showUpgradeHint(ApkInfo info) {
        AsyncTasks<Void> simpleDialog;
        if ("com.huawei.skytone".equals(info.getPackageName())) {
            simpleDialog = dialogHelper.showExceptionDialog(currentActivity,
                    R.string.update_title, R.string.update_hiskytone, R.string.ok_iknow);
            simpleDialog.await();
        }
    }

    /**
     * Same package selection as showInstallFailed, but with update-failed messages in place of the
     * storage messages.
     */
    private void showUpdateFailed(ApkInfo info) {
        // skytone.和cloudwifi安装失败的原因
        AsyncTasks<Void> simpleDialog;
        if ("com.huawei.skytone".equals(info.getPackageName())) {
            simpleDialog = dialogHelper.showExceptionDialog(currentActivity,
                    R.string.update_fail, R.string.skytone_update_fail, R.string.ok_iknow);
        } else if ("com.huawei.cloudwifi".equals(info.getPackageName())
                && PackageUtils2.isPackageInstalled(ApplicationContextHolder.getContext(), "com.huawei.cloudwifi")) {
            simpleDialog = dialogHelper.showExceptionDialog(currentActivity,
                    R.string.update_fail, R.string.cloudwifi_update_fail, R.string.ok_iknow);
        } else {
            simpleDialog = dialogHelper.showExceptionDialog(currentActivity,
                    R.string.update_fail, R.string.update_apk_not_match, R.string.ok_iknow);
        }
        simpleDialog.await();
    }

    /**
     * For a package other than the literal one it returns a task already completed with -1, so
     * dispatchUpgrade returns false and the walk goes on.
     */
    private AsyncTasks<Void> createVsimLowDialog(String packageName) {
        AsyncTasks<Void> future = new AsyncTasks<>();
        // 目前只有起呼提示emui版本过低
        if ("com.huawei.skytone".equals(packageName)) {
            future = dialogHelper.showExceptionDialog(currentActivity,
                    R.string.update_title, R.string.vsim_service_low, R.string.ok_iknow);
        } else {
            future.setResult(-1, null);
        }

        return future;
    }

    /**
     * Same pattern as createVsimLowDialog: the literal package gets the dialog, any other gets a
     * completed task with -1 that makes the caller return false.
     */
    private AsyncTasks<Void> createHiskytoneDialog(String packageName) {
        AsyncTasks<Void> future = new AsyncTasks<>();
        // 目前只有起呼提示hiskytone版本过低
        if ("com.huawei.skytone".equals(packageName)) {
            future = dialogHelper.showExceptionDialog(currentActivity,
                    R.string.update_title, R.string.update_hiskytone, R.string.ok_iknow);
        } else {
            future.setResult(-1, null);
        }

        return future;
    }

    /**
     * Lets an activity created during an install show the blocking progress dialog again;
     * showProgressDialog still skips it while another tracked dialog is visible.
     */
    void resumeProgress(BaseActivity activity) {
        if (activity == null) {
            return;
        }

        if (UPGRADING.get()) {
            dialogHelper.showProgressDialog(activity);
        }
    }

    /**
     * Makes the given activity current and shows the dialog for the last recorded action again;
     * the returned task is not awaited, so this call does not block.
     */
    public void restoreDialog(Context context, BaseActivity activity) {
        currentActivity  = activity;
        if (currentAction == ActionEnum.UPDATEHISKYTONE) {
            dialogHelper.showExceptionDialog(activity,
                    R.string.update_title, R.string.update_hiskytone, R.string.ok_iknow);
        } else if (currentAction == ActionEnum.UPDATEEMUI) {
            dialogHelper.showExceptionDialog(activity,
                    R.string.update_title, R.string.vsim_service_low, R.string.ok_iknow);
        } else {
            Logger2.debug(TAG, "No need to restore.");
        }
    }

    /**
     * Entry point of a check pass; a null activity means a silent pass. The check is abandoned
     * when the resource signature fails. Otherwise each available checker with a config entry is
     * evaluated in turn.
     */
    void checkPackages(Context context, BaseActivity activity) {
        this.appContext = context.getApplicationContext();
        this.currentActivity = activity;

        if (!FileVerifier.verifyResourceSignature()) {
            Logger2.error(TAG, "Verify upd_cfg.data failed.");
            // The dialog is awaited before finishUpgradeFlow, so the UI is notified only after the
            // user has seen it or it could not be shown.
            dialogHelper.showExceptionDialog(activity,
                    R.string.update_title, R.string.update_hiskytone, R.string.ok_iknow).await();
            finishUpgradeFlow();
            currentActivity = null;
            return;
        }

        for (PluginCheck checker : CHECKERS) {
            Logger2.debug(TAG, "Begin to check package: " + checker.getPackageName());
            if (checker.isAvailable()) {
                // A package with no entry in the loaded config is skipped without changing
                // currentAction.
                ApkInfo schema = networkHelper.getApkInfo(checker.getPackageName());
                if (schema == null) {
                    continue;
                }

                // The last argument tells the checker that the pass is silent (true when there is
                // no activity).
                final ActionEnum upgradeAction = checker.checkVersion(context,
                        schema, activity == null);
                // Recorded before dispatching, so restoreDialog can show this action's dialog even
                // while dispatch is still blocked.
                currentAction = upgradeAction;
                // A silent install needs the user's earlier agreement; without it the method
                // returns with no dispatch and no finish notification.
                if (upgradeAction == ActionEnum.UPDATESKYTONEORCLOUDWIFI && activity == null) {
                    if (!SwitchManager.get().isSwitchOn(AppSwitchType.SERVERABILITY, false)) {
                        Logger2.info(TAG, "Silent upgrade but update vsim not agreed! Do nothing!");
                        return;
                    }
                }

                // A true result means a dialog or the UI took over the flow, so the activity is
                // released and finishUpgradeFlow is skipped.
                if (dispatchUpgrade(upgradeAction, schema)) {
                    currentActivity = null;
                    return;
                }
            } else {
                Logger2.info(TAG, "Package: " + checker.getPackageName() + " need not check.");
            }
        }
        // Reached when every checker was skipped, passed, or dispatched with false.
        finishUpgradeFlow();
    }

    /**
     * One-shot waiter for a package broadcast. Its task completes with code 0 only when, in the
     * main process, a broadcast's data names the expected package, e.g. data "package:a.b" gives
     * the part "a.b". Callers block on finish and must register it first.
     */
    private static class InstallReceiver extends SuperSafeBroadcastReceiver {

        private final AsyncTasks<Void> result = new AsyncTasks<>();

        private final ApkInfo schema;

        private InstallReceiver(ApkInfo schema) {
            this.schema = schema;
        }

        @Override
        protected String getTag() {
            return TAG;
        }

        @Override
        protected void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String action) {
            Logger2.debug(TAG, "AppInstall broadcast received.");
            String curProcName = AppInstallUtils.getCurrentProcessName();

            String expected = schema.getPackageName();

            // Only the process whose name matches the literal reacts; other processes ignore the
            // broadcast and leave the task pending.
            if (!"com.huawei.hiskytone".equals(curProcName)) {
                Logger2.info(TAG, "Not the main process !");
                return;
            }

            // Broadcasts with no data or an empty package part are ignored rather than counted, so
            // they cannot end the wait.
            if (expected == null || (intent.getData() == null) || (TextUtils.isEmpty(intent.getData().getSchemeSpecificPart()))) {
                Logger2.info(TAG, "Broadcast info not complete.");
                return;
            }

            String actual = intent.getData().getSchemeSpecificPart();

            // 当且仅当 指定安装的包名和广播得到的包名一致时判断行为是否成功
            if (expected.equals(actual)) {
                result.setResult(0, null);
            }
        }

        /**
         * Blocks until a matching broadcast has completed the task, then unregisters this
         * receiver.
         */
        public void finish() {
            result.await();
            BroadcastUtils2.unregisterNetworkAwareReceiver(this);
        }
    }

    private static class InstallHelper {

        static AsyncTasks<Integer> install(Context context, ApkInfo schema) {
            return autoInstallApk(context, schema);
        }

        /**
         * Registers the receiver before the install starts so its broadcast is not missed. The
         * broadcast is awaited only when the install task ends with code 0; otherwise the code is
         * logged and the task returned at once. installApk reads its integer result.
         */
        private static AsyncTasks<Integer> autoInstallApk(Context context, ApkInfo schema) {
            final InstallReceiver updateReceiver = new InstallReceiver(schema);
            BroadcastUtils2.registerPackageReceiver(updateReceiver);

            AsyncTasks<Integer> result = InstallUtils.installApk(context, schema);

            AsyncTasks.TaskResult taskResult = result.await();
            if (taskResult.getCode() != 0) {
                Logger2.info(TAG, "autoInstallApk finished. Install result: " + taskResult.getResult());
            } else {
                updateReceiver.finish();
            }
            return result;
        }

        static boolean hasSkytoneAsset() {
            return openSkytoneAsset();
        }

        /**
         * Presence of the bundled asset is tested by opening it: a successful open means true and
         * an IOException means false. The stream is closed in finally on both paths.
         */
        private static boolean openSkytoneAsset() {
            InputStream stream = null;
            try {
                stream = ApplicationContextHolder.getContext().getAssets().open("SkyTone");
                return true;
            } catch (IOException e) {
                Logger2.info(TAG, "SkyTone.apk does not exist!");
            } finally {
                CloseUtils.close(stream);
            }
            return false;
        }
    }

    /**
     * Holds at most one progress dialog and one dialog of each kind. Dismiss callbacks set the
     * fields back to null, so isAnyDialogShowing reflects what is on screen, and a shown dialog
     * blocks most new ones.
     */
    private static class DialogHelper {

        private ProgressDialogBuilder progressDialog;

        private SimpleDialog2 manualInstallDialog;

        private SimpleDialog2 exceptionDialog;

        private SimpleDialog2 manualUpgradeDialog;

        private boolean isAnyDialogShowing() {
            boolean exceptionDialogShowing = exceptionDialog != null && exceptionDialog.isShowing();
            boolean manualInstallDialogShowing = manualInstallDialog != null && manualInstallDialog.isShowing();
            boolean manualUpgradeShowing = manualUpgradeDialog != null && manualUpgradeDialog.isShowing();
            Logger2.debug(TAG, "exceptionDialog showing: " + exceptionDialogShowing
                    + " manualInstallDialog showing: " + manualInstallDialogShowing
                    + "manualUpgradeDialog showing: " + manualUpgradeShowing);
            return exceptionDialogShowing || manualInstallDialogShowing || manualUpgradeShowing;
        }

        private void clearProgressDialog() {
            progressDialog = null;
        }

        void dismissProgress() {
            // Returns early when the activity stack is empty, leaving the field unchanged.
            if (ActivityStack.isEmpty()) {
                return;
            }
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
                Logger2.debug(TAG, "dismiss progress dialog");
            }
        }

        void showProgressDialog(BaseActivity activity) {
            if (isAnyDialogShowing()) {
                return;
            }

            // Not cancelable by the user; only dismissProgress or its own dismissal ends it, and
            // the dismiss callback clears the field.
            progressDialog = new ProgressDialogBuilder()
                    .setTitle(ResourceUtils.getString(R.string.upgrade_service_processing_msg))
                    .setCancelable(false);
            progressDialog
                    .setOnDismissCallback(this::clearProgressDialog);
            progressDialog.show2(activity);
            Logger2.debug(TAG, "show progress dialog");
        }

        /**
         * Returns a task already completed with 0, without showing anything, when another tracked
         * dialog is visible or the activity is not alive; callers then go on as if the dialog were
         * acknowledged. A title id of 0 leaves the title unset.
         */
        AsyncTasks<Void> showExceptionDialog(final BaseActivity activity, final int titleResId,
                                             final int messageResId, final int okResId) {
            final AsyncTasks<Void> result = new AsyncTasks<>();
            if (isAnyDialogShowing()) {
                result.setResult(0, null);
                return result;
            }

            if (!ActivityUtils2.isActivityAlive(activity)) {
                Logger2.error(TAG, "Current activity invalid");
                result.setResult(0, null);
                return result;
            }

            Logger2.debug(TAG, "show exception dialog");
            SimpleDialog2 dialog = exceptionDialog = new SimpleDialog2().setMessage(ResourceUtils.getString(messageResId))
                    .setPositiveText(ResourceUtils.getString(okResId)).setCancelable(false);
            if (titleResId != 0) {
                dialog.setTitle(ResourceUtils.getString(titleResId));
            }

            exceptionDialog
                    .setPositiveAction(new ClickAction2() {
                        @Override
                        public boolean shouldDismiss() {
                            Logger2.debug(TAG, "onPositive");
                            // The positive button completes the task with 0 and then ends the
                            // whole process.
                            result.setResult(0, null);
                            SystemUtils.killSelf();
                            return super.shouldDismiss();
                        }
                    });
            exceptionDialog.setOnDismissCallback(new DialogCallback<Void>(result) {
                @Override
                public void call() {
                    // Dismissal completes the task with -1 and clears the field so later dialogs
                    // are no longer blocked.
                    future.setResult(-1, null);
                    exceptionDialog = null;
                }
            });
            exceptionDialog.show2(activity);
            return result;
        }

        /**
         * Only a visible exception dialog blocks this one; a blocked call or a dead activity
         * returns -1, which makes showManualInstall skip waiting for the broadcast. An older
         * manual install dialog is dismissed and replaced.
         */
        AsyncTasks<Void> showManualInstallDialog(final Context context, final BaseActivity activity, int titleResId,
                                                 int messResId, int noId, final int yesId, final String apkPath) {
            final AsyncTasks<Void> result = new AsyncTasks<>();
            if (exceptionDialog != null && exceptionDialog.isShowing()) {
                Logger2.error(TAG, "Another dialog showing");
                result.setResult(-1, null);
                return result;
            }

            if (!ActivityUtils2.isActivityAlive(activity)) {
                Logger2.error(TAG, "Current activity invalid");
                result.setResult(-1, null);
                return result;
            }

            if (manualInstallDialog != null) {
                manualInstallDialog.dismiss();
            }

            manualInstallDialog = new SimpleDialog2().setTitle(ResourceUtils.getString(titleResId))
                    .setMessage(ResourceUtils.getString(messResId))
                    .setNegativeText(ResourceUtils.getString(noId))
                    .setPositiveText(ResourceUtils.getString(yesId)).setCancelable(false);
            manualInstallDialog
                    .setPositiveAction(new ClickAction2() {
                        @Override
                        public boolean shouldDismiss() {
                            Logger2.debug(TAG, "onPositive click");
                            // Positive opens the system installer on the APK path and completes
                            // with 0, so the caller then waits for the package broadcast.
                            InstallUtils.openApkFile(context, apkPath);
                            result.setResult(0, null);
                            return super.shouldDismiss();
                        }
                    });
            manualInstallDialog
                    .setNegativeAction(new ClickAction2() {
                        @Override
                        public boolean shouldDismiss() {
                            Logger2.debug(TAG, "onNegative click");
                            // Negative completes the task with 0, then ends the process.
                            result.setResult(0, null);
                            SystemUtils.killSelf();
                            return super.shouldDismiss();
                        }
                    });
            manualInstallDialog.setOnDismissCallback(new DialogCallback<Void>(result) {
                @Override
                public void call() {
                    future.setResult(-1, null);
                    manualInstallDialog = null;
                }
            });
            manualInstallDialog.show2(activity);
            return result;
        }

        /**
         * Guards like showManualInstallDialog but completes with 0 rather than -1 when blocked or
         * the activity is dead. Both buttons end the process, the positive one after opening the
         * market detail page.
         */
        AsyncTasks<Void> showManualUpgradeDialog(Context context, final BaseActivity activity, int messageId, int negId, final int posId) {
            final AsyncTasks<Void> result = new AsyncTasks<>();
            if (exceptionDialog != null && exceptionDialog.isShowing()) {
                Logger2.error(TAG, "Another dialog showing");
                result.setResult(0, null);
                return result;
            }

            if (!ActivityUtils2.isActivityAlive(activity)) {
                Logger2.error(TAG, "Current activity invalid");
                result.setResult(0, null);
                return result;
            }

            if (manualUpgradeDialog != null) {
                manualUpgradeDialog.dismiss();
            }

            manualUpgradeDialog = new SimpleDialog2().setMessage(ResourceUtils.getString(messageId))
                    .setNegativeText(ResourceUtils.getString(negId))
                    .setPositiveText(ResourceUtils.getString(posId))
                    .setCancelable(false);
            manualUpgradeDialog
                    .setPositiveAction(new ClickAction2() {
                        @Override
                        public boolean shouldDismiss() {
                            Logger2.debug(TAG, "onPositive click");
                            InstallUtils.openMarketDetail(activity, "com.huawei.hiskytone", "package|com.huawei.hiskytone");
                            result.setResult(0, null);
                            SystemUtils.killSelf();
                            return super.shouldDismiss();
                        }
                    });
            manualUpgradeDialog
                    .setNegativeAction(new ClickAction2() {
                        @Override
                        public boolean shouldDismiss() {
                            Logger2.debug(TAG, "onNegative click");
                            result.setResult(0, null);
                            SystemUtils.killSelf();
                            return super.shouldDismiss();
                        }
                    });

            manualUpgradeDialog.setOnDismissCallback(new DialogCallback<Void>(result) {
                @Override
                public void call() {
                    future.setResult(-1, null);
                    manualUpgradeDialog = null;
                }
            });

            manualUpgradeDialog.show2(activity);
            return result;
        }

        /**
         * Carries the dialog's task so each anonymous dismiss callback can complete it from
         * call().
         */
        private abstract static class DialogCallback<T> implements Action2 {

            AsyncTasks<T> future;

            public DialogCallback(AsyncTasks<T> future) {
                this.future = future;
            }
        }
    }
}
