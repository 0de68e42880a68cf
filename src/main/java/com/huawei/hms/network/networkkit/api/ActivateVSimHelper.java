/*
 * Starts vSIM activation through the activation sub-task and turns its integer result into
 * follow-up actions. activate attaches onSubTaskResult to the returned task. That callback records
 * the result for the failure-recommend and failure-discovery handlers and fires event 81. It then
 * either shows toasts through handleResultCode when tips are on, or goes straight to
 * handleActivateResult. Only codes 0 and 90008 change state. For 90008 the activated notification
 * is posted to the main looper rather than sent on the result thread.
 */
package com.huawei.hms.network.networkkit.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hiskytone.components.bus.UIServiceBusMethod;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.controller.impl.vsim.VSimController;
import com.huawei.hiskytone.controller.task.ActivateVSimSubTask;
import com.huawei.hiskytone.logic.VSimActivationManager;
import com.huawei.hiskytone.ui.R;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.ToastUtils;

/**
 * vsim帮助激活类
 */
public final class ActivateVSimHelper {

    private static final String TAG = "ActivateVSimHelper";

    /**
     * Used only when tips are wanted. Codes 0 and 90008 go on to handleActivateResult with tips
     * enabled. 90006 and 10008 each show their own toast. Any other code shows the generic
     * activation failure with -1.
     */
    private void handleResultCode(int resultCode) {
        switch (resultCode) {
            case 90008:
            case 0:
                handleActivateResult(resultCode, true);
                break;
            case 90006:
                ToastUtils.showShortResToast(R.string.oiis_open_failed);
                break;
            case 10008:
                ToastUtils.showShortTextToast(ResourceUtils.getString(R.string.oiis_nonsupport_new));
                break;
            default:
                VSimActivationManager.showActivateFailed(-1);
                break;
        }
    }

    /**
     * Only codes 0 and 90008 have effects, and every other code is just logged. With isTips false,
     * code 0 still clears tokens, releases the reporter and resets the view status, but shows no
     * toast.
     */
    private void handleActivateResult(int resultCode, boolean isTips) {
        Logger2.info(TAG, "isActiveSuccessOrRoot code is :" + resultCode + ",needTips: " + isTips);
        switch (resultCode) {
            case 0:
                VSimAuthUtils.clearAidAndTokens();
                HiAnalyticsReporter.getInstance().release();
                VSimController.getInstance().setViewStatus(ViewStatus.UNKNOWN);
                if (isTips) {
                    ToastUtils.showShortResToast(R.string.oiis_open_success_new);
                }
                break;
            case 90008:
                postNotifyVSimActivated();
                break;
            default:
                break;
        }
    }

    /**
     * A null result or a non-zero task code is shown as a failure with -1 and never reaches the
     * recommend and discovery handlers. Only a successful task's result value is passed on.
     */
    private void onSubTaskResult(boolean isTips, AsyncTasks.TaskResult<Integer> taskResult) {
        if (taskResult == null || taskResult.getCode() != 0) {
            Logger2.warn(TAG, "ActivateVSimSubTask result is null");
            VSimActivationManager.showActivateFailed(-1);
        } else {
            final int resultResult = taskResult.getResult();
            Logger2.info(TAG, " resultResult = " + resultResult);

            UIServiceBusMethod.setHandleEnableVSimFailedRecommend(resultResult);
            UIServiceBusMethod.setHandleEnableVSimFailedDiscovery(resultResult);
            // The failure handlers and event 81 are updated before the isTips branch, so callers
            // with and without tips both trigger them.
            EventDispatcher.getInstance().notifyEvent(81, null);
            if (isTips) {
                handleResultCode(resultResult);
            } else {
                handleActivateResult(resultResult, false);
            }
        }
    }

    private static void notifyVSimActivated() {
        Bundle notifyParams = new Bundle();
        notifyParams.putInt("type", 3);
        EventDispatcher.getInstance().notifyEvent(78, notifyParams);
    }

    /**
     * Runs notifyVSimActivated on the main thread, whichever thread delivered the task result.
     */
    private static void postNotifyVSimActivated() {
        new Handler(Looper.getMainLooper()).post(
                ActivateVSimHelper::notifyVSimActivated);
    }

    /**
     * 激活vsim的并且进行提示
     * @return 异步结果
     */
    public AsyncTasks<Integer> activateWithTips() {
        return activate(true);
    }

    /**
     * 激活vsim的方法
     * @param isTips 是否需要显示提示
     * @return 异步结果
     */
    public AsyncTasks<Integer> activate(boolean isTips) {
        // The same task is returned so callers can attach their own result handlers, and
        // onSubTaskResult is registered on it before it is handed back.
        AsyncTasks<Integer> subTask = ActivateVSimSubTask.getInstance().startActivate();
        subTask.onResult(taskResult -> onSubTaskResult(isTips, taskResult));
        return subTask;
    }

}
