/*
 * Gates entry on the phone permission module and converts the outcome of a permission request into
 * an entrance result. The handler passes at once when the module is granted or when no rationale
 * should be shown. Otherwise it requests the module, and if the request fails it runs a
 * phone-permission task that yields an integer code. handlePermissionResult maps that code to
 * PASS, FAIL or EXIT_APP, or loops back: code 2 repeats the request, and code 3 waits for the
 * screen to resume before checking again.
 */
package com.huawei.hiskytone.entrance.handler;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.databinding.viewmodel.LifecycleStatusObserver;
import com.huawei.hiskytone.api.controller.entrance.EntranceHandler;
import com.huawei.hiskytone.constants.EntranceResult;
import com.huawei.hiskytone.constants.PermissionModule;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hiskytone.task.CheckPhonePermissionNewTask;
import com.huawei.hiskytone.viewmodel.EventViewModel;
import com.huawei.hms.network.networkkit.api.ValueConsumer;
import com.huawei.hms.network.networkkit.api.PermissionService;
import com.huawei.hiskytone.model.bo.entrance.extra.SmartNotifyExtraData;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;
import com.huawei.hms.network.networkkit.api.EventHolder;

/**
 * 权限检测Handler
 */
@HiSkyToneFlavor(region = Region.ALL)
@HubService(group = EntranceHandler.class)
public class PermissionHandler implements EntranceHandler {

    private static final String TAG = "Entrance-EntrancePermissionHandler";

    @Override
    public AsyncTasks<EntranceResult> handle(EventHolder eventHolder, EventViewModel viewModel,
        EntranceResult entranceResult) {
        // An already granted module skips every request and dialog.
        if (PermissionService.get().isModuleGranted(PermissionModule.PHONE)) {
            // 校验通过直接走通行数据流程
            Logger2.debug(TAG, "handle: all permission ok");
            return AsyncTasks.completed(EntranceResult.PASS);
        }

        // When no rationale is needed, the handler passes without asking, even though the module
        // is not granted.
        if (PermissionService.get().shouldShowRationale()) {
            Logger2.debug(TAG, "handle: start Module= " + PermissionModule.PHONE);
            return checkModulePermission(PermissionModule.PHONE, viewModel);
        } else {
            return AsyncTasks.completed(EntranceResult.PASS);
        }
    }

    @Override
    public HandleName getName() {
        return HandleName.PERMISSION;
    }

    /**
     * 权限检测
     *
     * @param module 模块
     * @param viewModel viewModel
     * @return AsyncTasks<EntranceResult>
     */
    public AsyncTasks<EntranceResult> checkModulePermission(PermissionModule module, EventViewModel viewModel) {
        // A cleared view model has no screen to show a permission prompt on, so the check stops
        // with FAIL before any request is made.
        if (viewModel.isCleared()) {
            Logger2.debug(TAG, "EntranceHandler: EntranceViewModel isCleared");
            return AsyncTasks.completed(EntranceResult.FAIL);
        }

        AsyncTasks<Boolean> task = PermissionService.get().requestModuleGranted(viewModel.getPermissionGranter(),
            module,  true);
        // Two steps run in turn: checkPermission converts the Boolean grant into a code, and
        // handlePermissionResult turns that code into an EntranceResult or starts another round.
        return task.thenCompose(result -> checkPermission(viewModel, result))
                   .thenCompose(result -> handlePermissionResult(viewModel, result));
    }

    /**
     * 检测权限tasks
     *
     * @param viewModel viewModel
     * @param result Boolean类型result
     * @return 权限检测结果码的task
     */
    private static AsyncTasks<Integer> checkPermission(EventViewModel viewModel, AsyncTasks.TaskResult result) {
        // The rationale flag is read again after the request, so a change during the request also
        // leads to code 5.
        if (!PermissionService.get().shouldShowRationale()) {
            Logger2.debug(TAG, "checkPermission: VSim closed " + " or deviceId is noEmpty");
            return AsyncTasks.completed(5);
        }

        // A failed or missing result counts as false, so it takes the branch that runs the
        // phone-permission task.
        if (CallResults.getBoolean(result, false)) {
            Logger2.debug(TAG, "checkPermission: permission ok");
            return AsyncTasks.completed(5);
        } else {
            Logger2.debug(TAG, "checkPermission: permission fail --> Check PhonePermission");
            return CheckPhonePermissionNewTask.getInstance().start4(viewModel);
        }
    }

    /**
     * 处理权限检测结果码
     * 5: ok, 1: cancel, 3: notask_again, 2: enabling, 4: exitApp, 6: dialog dismiss
     *
     * @param viewModel viewModel
     * @param result    权限检测结果码
     * @return AsyncTasks<EntranceResult>
     */
    private AsyncTasks handlePermissionResult(EventViewModel viewModel, AsyncTasks.TaskResult result) {
        // When the task gives no usable value, the code falls back to 1, which passes. For
        // example, 3 waits for resume, 2 starts a new request, and 6 gives FAIL.
        int taskRet = CallResults.getInt(result, 1);
        if (taskRet == 1 || taskRet == 5) {
            Logger2.debug(TAG, "Check PhonePermission pass, cancel or ok result ." + taskRet);
            return AsyncTasks.completed(EntranceResult.PASS);
        } else if (taskRet == 3) {
            Logger2.debug(TAG, "Check PhonePermission notask_again -- > waiting app detail back");
            return awaitResumeRecheck(viewModel);
        } else if (taskRet == 2) {
            Logger2.debug(TAG, "Check PhonePermission enabling -- > recheck phone");
            // This loops back into checkModulePermission, so the request repeats for as long as
            // the task keeps returning 2.
            return checkModulePermission(PermissionModule.PHONE, viewModel);
        } else if (taskRet == 4) {
            Logger2.debug(TAG, "Check PhonePermission exitApp");
            return AsyncTasks.completed(EntranceResult.EXIT_APP);
        } else if (taskRet == 6) {
            Logger2.info(TAG, "Check PhonePermission dialog dismiss ===> do nothing");
            return AsyncTasks.completed(EntranceResult.FAIL);
        } else {
            Logger2.debug(TAG, "Check PhonePermission pass, other result ." + taskRet);
            // Any code not listed above also passes, so a new code added to the task lets the user
            // in unless it is handled here.
            return AsyncTasks.completed(EntranceResult.PASS);
        }
    }

    /**
     * Returns a task that stays pending until the next onResume, when the user comes back from the
     * app detail screen, and then either passes or runs the whole permission check again.
     */
    private AsyncTasks<EntranceResult> awaitResumeRecheck(EventViewModel viewModel) {
        AsyncTasks<EntranceResult> resultTask = new AsyncTasks<>();
        LifecycleStatusObserver.LifecycleStatusListener listener =
            new LifecycleStatusObserver.LifecycleStatusListener() {
                @Override
                public void onResume() {
                    super.onResume();
                    // The listener removes itself on its first resume, so a later resume cannot
                    // start a second recheck.
                    viewModel.removeStatusListener(this);
                    // The check passes when a rationale is no longer needed or the permission is
                    // now allowed; only otherwise is the module requested again.
                    if (!PermissionService.get().shouldShowRationale() || PermissionService.get().isPermissionAllowed()) {
                        Logger2.debug(TAG, "onResume Permission ok");
                        resultTask.complete(0, EntranceResult.PASS);
                    } else {
                        PermissionModule module = PermissionModule.PHONE;
                        Logger2.debug(TAG, "onResume Permission recheck " + module);
                        // The result of the new check is forwarded into the pending task, so the
                        // caller sees the final outcome of that check.
                        checkModulePermission(module, viewModel).addCompleteListener(resultTask::completeWith);
                    }
                }
            };
        viewModel.addStatusListener(listener);
        // The listener is also removed when the task completes by any route, so it never outlives
        // the check.
        resultTask.addCompleteListener((ValueConsumer<AsyncTasks.TaskResult>) v -> viewModel.removeStatusListener(listener));
        return resultTask;
    }

    private boolean isTryOutDialog(EventHolder holder) {
        String dialogAction;
        if (holder == null) {
            return false;
        }
        // 如果对话框是试用对话框，直接返回true
        dialogAction = holder.getAction();
        Logger2.debug(TAG, "isFromTryOutDialog: dialog " + dialogAction);
        if ("com.huawei.skytone.ACTION_DLG_PRESET_TRYOUT_VIEW".equals(dialogAction)) {
            return true;
        }

        // 获取通知中的data参数
        SmartNotifyExtraData smartData = ClassCastUtils.cast(holder.getExtraData(), SmartNotifyExtraData.class);
        if (smartData == null) {
            Logger2.debug(TAG, "isFromTryOutDialog: SmartNotifyExtraData smartData = null");
            return false;
        }
        if ("com.huawei.skytone.ACTION_NOTIFY_ORDER_VIEW".equals(holder.getAction())) {
            int type = smartData.getType();
            int isTry = smartData.getIsTry();
            Logger2.info(TAG, "getIntent type = " + type + "tryout: " + isTry);

            // 如果类型是试用，返回true
            return type == 85 && isTry == 1;
        }
        return false;
    }
}
