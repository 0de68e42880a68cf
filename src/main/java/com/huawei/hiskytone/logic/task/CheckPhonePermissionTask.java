/*
 * Resolves the phone permission state to an integer promise. It gives 5 when granted and 1 when no
 * usable activity exists. When denied, it shows a dialog and completes with the clicked button
 * code. From the splash screen the dialog is shown on the current activity instead. Button 3 opens
 * the app's system settings page, and button 2 re-requests the permission unless the activity is a
 * splash screen.
 */
package com.huawei.hiskytone.logic.task;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hiskytone.base.service.permission.Module;
import com.huawei.hiskytone.base.service.permission.PermissionCheckUtils;
import com.huawei.hiskytone.ui.dialog.PhonePermissionDeniedDialog;
import com.huawei.skytone.account.welcome.SplashActivity;
import com.huawei.skytone.framework.ability.concurrent.Action1;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.task.Task;
import com.huawei.skytone.framework.ui.BaseActivity;

/**
 * 检查手机权限
 *
 */
public class CheckPhonePermissionTask extends Task<BaseActivity, Integer, BaseActivity> {
    private static final String TAG = "CheckPhonePermissionTask";

    private static final CheckPhonePermissionTask instance = new CheckPhonePermissionTask();
    /**
     * Used both to read the permission state and to re-request the permission after a dialog
     * click.
     */
    private final PermissionCheckUtils permissionChecker = new PermissionCheckUtils();

    /**
     *  获取实例
     */
    public static CheckPhonePermissionTask getInstance() {
        return instance;
    }

    /**
     * 开始检查手机权限
     * @return     Integer类型promise
     */
    @Override
    public Promise<Integer> startTask(BaseActivity activity) {
        return super.startTask(activity);
    }

    @Override
    protected Promise<Integer> execute(BaseActivity currentActivity) {
        Promise<Integer> promise = new Promise<>();
        // The module-level check short-circuits before any activity lookup, so a granted
        // permission never needs a valid activity.
        if (PermissionCheckUtils.isModulePermissionGranted(Module.PHONE)) {
            return Promise.resolve(5);
        }
        // 启动页时改用当前界面弹框
        BaseActivity activity = (currentActivity instanceof SplashActivity)
                ? BaseActivity.getCurrentActivity() : currentActivity;
        if (!BaseActivity.isActivityValid(activity)) {
            Logger.buildHeader(TAG, "activity is invalid.");
            return Promise.resolve(1);
        }
        // GRANTED gives 5, the same as the early shortcut. DENIED shows the dialog with isAskAgain
        // true, and DENIED_NOTASK_AGAIN shows it with false. Any other state returns the promise
        // without completing it here.
        switch (permissionChecker.getPhonePermissionState(activity)) {
            case GRANTED:
                promise.complete(0, 5);
                break;
            case DENIED:
                showPhoneDeniedDialog(true, promise, activity);
                break;
            case DENIED_NOTASK_AGAIN:
                showPhoneDeniedDialog(false, promise, activity);
                break;
            default:
                break;
        }
        return promise;
    }

    private void showPhoneDeniedDialog(boolean isAskAgain, final Promise<Integer> promise, final BaseActivity activity) {
        Logger.info(TAG, "showPhoneDeniedDialog isAskAgain " + isAskAgain);
        PhonePermissionDeniedDialog dialog = new PhonePermissionDeniedDialog(isAskAgain, new Action1<Integer>() {
            @Override
            public void handleClick(Integer clickCode) {
                // A null click code counts as 1, which takes neither branch and completes the
                // promise with 1.
                int button = SafeUnbox.unbox(clickCode, 1);
                Logger.info(TAG, "showPhoneDeniedDialog clickCode " + button);
                if (button == 3) {
                    openAppPermissionSettings(activity);
                } else if (button == 2) {
                    if (!(activity instanceof SplashActivity)) {
                        permissionChecker.checkPermission(activity, Module.PHONE, null);
                    }
                }
                // Every click completes the promise with the button code, after any settings
                // launch or permission request has been started.
                promise.complete(0, button);
            }
        });
        dialog.show(activity);
    }

    private void openAppPermissionSettings(BaseActivity activity) {
        Logger.info(TAG, "start open manage app permissions");
        Intent intent = new Intent();
        // NEW_TASK lets the settings page start outside the caller's task. The package name is a
        // fixed literal rather than read from the context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", "com.huawei.hiskytone", null));
        BaseActivity.startActivity(activity, intent);
    }
}
