/*
 * Checks the phone permission module through the view model's permission granter and resolves an
 * integer result, either at once or after the user answers a denied-permission dialog. The one
 * shared instance is started through the inherited start4, which calls createTask. createTask
 * returns 5 straight away when the rationale check is true or the permission is granted. Otherwise
 * it shows the dialog, and the dialog's click handler finishes the same future with the click
 * code.
 */
package com.huawei.hiskytone.task;

import android.content.Intent;

import com.huawei.hicloud.databinding.viewmodel.ViewModelEx;
import com.huawei.hicloud.easy.permission.Result;
import com.huawei.hiskytone.constants.PermissionModule;
import com.huawei.hiskytone.dialog.PhonePermissionDeniedDialog;
import com.huawei.hiskytone.viewmodel.EventViewModel;
import com.huawei.hms.network.networkkit.api.BoxingUtils;
import com.huawei.hms.network.networkkit.api.PermissionService;
import com.huawei.hms.network.networkkit.api.SettingsIntents;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.task.TaskRunner;

/**
 * 申请手机模块权限。
 */
public class CheckPhonePermissionNewTask extends TaskRunner<Integer, ViewModelEx> {
    private static final String TAG = "CheckPhonePermissionTaskNew";
    private static final CheckPhonePermissionNewTask INSTANCE = new CheckPhonePermissionNewTask();

    public static CheckPhonePermissionNewTask getInstance() {
        return INSTANCE;
    }

    /**
     * Acts on the dialog's click code and then finishes the future with that code in every branch;
     * a null code counts as 1. Code 3 launches the app details settings screen with the new-task
     * flag. Code 2 requests the phone module permissions again unless the view model is an
     * EventViewModel. For example, a click of 2 from an EventViewModel only finishes the future
     * with 2.
     */
    private static void handleDialogClick(ViewModelEx viewModelEx, AsyncTasks<Integer> future, Integer clickCode) {
        int result = BoxingUtils.unboxIntOrDefault(clickCode, 1);
        Logger2.info(TAG, "showPhoneDeniedDialog clickCode " + result);
        if (result == 3) {
            Logger2.info(TAG, "start open manage app permissions");
            viewModelEx.launcher().with(SettingsIntents.appDetailsIntent("com.huawei.hiskytone")).flags(Intent.FLAG_ACTIVITY_NEW_TASK).launch();
        } else if (result == 2 && !(viewModelEx instanceof EventViewModel)) {
            PermissionService.get().requestModulePermissions(viewModelEx.getPermissionGranter(), PermissionModule.PHONE, true);
        }
        future.finish(0, result);
    }

    private void showDeniedDialog(boolean isAskAgain, AsyncTasks<Integer> future, ViewModelEx viewModel) {
        Logger2.info(TAG, "showPhoneDeniedDialog isAskAgain " + isAskAgain);
        // The future stays pending until the dialog calls back; createTask passes isAskAgain true
        // for DENIED and false for DENIED_FOREVER.
        viewModel.show(new PhonePermissionDeniedDialog(isAskAgain,
            clickCode -> handleDialogClick(viewModel, future, clickCode), false));
    }

    @Override
    protected AsyncTasks<Integer> createTask(ViewModelEx viewModel) {
        AsyncTasks<Integer> future = new AsyncTasks<>();
        // This is checked before the permission state, so when it is true no dialog is shown and
        // the caller gets 5, the same value as the granted case.
        if (PermissionService.get().shouldShowRationale()) {
            return AsyncTasks.completed(5);
        }
        Result permissionResult = PermissionService.get().checkPermissionResult(viewModel.getPermissionGranter());
        switch (permissionResult) {
            case GRANTED:
                future.finish(0, 5);
                break;
            case DENIED:
                showDeniedDialog(true, future, viewModel);
                break;
            case DENIED_FOREVER:
                showDeniedDialog(false, future, viewModel);
                break;
            default:
                break;
        }
        return future;
    }

    /**
     * 开启任务
     *
     * @param viewModel start task params
     * @return 任务结果
     */
    @Override
    public AsyncTasks<Integer> start4(ViewModelEx viewModel) {
        return super.start4(viewModel);
    }
}
