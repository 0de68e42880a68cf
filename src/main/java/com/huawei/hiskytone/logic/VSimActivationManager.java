/*
 * Activates the virtual SIM synchronously. activateSync checks the network, refreshes the status
 * and returns at once if the SIM is already active; otherwise it shows a progress dialog,
 * registers a receiver for data-status broadcasts, asks the VSim API to prepare under a freshly
 * generated message id, and waits until the receiver or a prepare failure completes the task. The
 * msgId field ties the prepare request to its broadcast reply, and the progress dialog together
 * with a busy flag is shared by the success and failure paths so that dismissal and its toast
 * happen once.
 */
package com.huawei.hiskytone.logic;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.annotation.NonNull;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.base.common.util.BroadcastUtils2;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.ui.ProgressDialogBuilder;
import com.huawei.skytone.framework.utils.ToastUtils;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import com.huawei.hms.network.networkkit.api.BundleModel;
import com.huawei.hms.network.networkkit.api.BundleRequest;

/**
 * VSim 开通管理
 *
 */
public final class VSimActivationManager {
    private static final VSimActivationManager INSTANCE = new VSimActivationManager();
    private static final String TAG = "ActivateVSim";
    /**
     * Set while a dismissal is in progress, so overlapping success and failure calls cannot
     * dismiss the dialog or show a toast twice.
     */
    private final AtomicBoolean progressDialogBusy = new AtomicBoolean(false);
    /**
     * Written by generateMsgId, compared with each broadcast's msgid and cleared after a failure.
     */
    private String msgId;

    private ProgressDialogBuilder progressDialog;

    /**
     * Gets instance.
     *
     * @return the instance
     */
    public static VSimActivationManager getInstance() {
        return INSTANCE;
    }

    /**
     * Shows the failure text followed by the code in parentheses; errCode 42 gives the text plus "
     * (42)".
     */
    public static void showActivateFailed(int errCode) {
        ToastUtils.showShortTextToast(
                ResourceUtils.getString(R.string.oiis_open_fail_new) + " (" + errCode + ")");
    }

    private String generateMsgId() {
        msgId = UUID.randomUUID().toString();
        Logger2.info(TAG, "new msgId: " + msgId);
        return msgId;
    }

    private String getMsgId() {
        return msgId;
    }

    private void clearProgressDialog() {
        progressDialog = null;
    }

    /**
     * Returns true only when the task ends with code 0. It ends with -1 when there is no network,
     * the broadcast has no extras, the message id does not match, the status check fails or
     * prepare fails.
     */
    public boolean activateSync() {
        Logger2.info(TAG, "ActivateVSim sync begin.");
        AsyncTasks<Integer> task = new AsyncTasks<>();
        // 网络未连接
        if (!NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
            Logger2.info(TAG, "Unavailable network");
            ToastUtils.showShortTextToast(ResourceUtils.getString(R.string.nererrot_tip_txt));
            // No one else waits on this task; the result is returned directly.
            task.complete(-1, -1);
            return false;
        }
        VSimManager2.getVSimApiService().refreshVSimStatus();
        // 检查数据包状态
        if (VSimManager2.getVSimApiService().isVSimActivate()) {
            Logger2.info(TAG, "Already activated.");
            task.complete(0, 0);
            return true;
        }
        showProgressDialog();
        SuperSafeBroadcastReceiver receiver = new SuperSafeBroadcastReceiver() {

            @Override
            protected String getTag() {
                return TAG;
            }

            @Override
            protected void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String realAction) {
                Logger2.debug(TAG, "Enter doVSimDataStatusAction");
                Bundle bundle = intent.getExtras();
                // 包状态检查失败
                if (bundle == null) {
                    // A broadcast with no extras completes the task as failed without going
                    // through onActivateFailed.
                    task.complete(-1, -1);
                    return;
                }
                BundleModel params = new BundleRequest(bundle);
                int event = params.getInt("event");
                String ackMsgId = params.getString("msgid");
                int status = params.getInt("status");
                int errCode = params.getInt("errcode");
                Logger2.debug(TAG, "In doVSimDataStatusAction, Event: " + event + ", MsgId: " + ackMsgId + ", Status: " + status + ", Result: " + errCode);
                // Success needs the broadcast's msgid to equal the current one; status 1 also
                // needs the init service to report the SIM as active, while any other status with
                // a matching id counts as success. Example: matching id, status 1, not active
                // gives failure with the broadcast's errcode.
                boolean msgIdInResult = getMsgId() != null && getMsgId().equals(ackMsgId);
                boolean statusCorrect = status != 1 || (VSimManager2.getVSimInitService() != null && VSimManager2.getVSimInitService().isVSimActivate());
                if (msgIdInResult && statusCorrect) {
                    onActivateSuccess();
                    task.complete(0, 0);
                } else {
                    onActivateFailed(errCode);
                    task.complete(-1, -1);
                }

            }
        };
        // Registered before prepareVSim is called so an early status report is still received;
        // only senders holding the named permission can reach it.
        BroadcastUtils2.registerReceiverWithPermission(receiver, new IntentFilter("com.huawei.vsim.action.VSIM_DATA_STATUS_RPT"), "com.huawei.skytone.permission.VSIM_BUSSINESS");
        prepareVSim(task);
        // Returns once the receiver or prepareVSim has completed the task; the second await then
        // reads that same result.
        task.await(); // 等待广播结果
        BroadcastUtils2.unregisterNetworkAwareReceiver(receiver);
        return task.await().getCode() == 0;
    }

    private void prepareVSim(AsyncTasks<Integer> task) {
        // A new id is generated on every prepare, so replies tied to an earlier id no longer
        // match.
        String ackMsgId = generateMsgId();
        int eventCode = 5;
        Logger2.debug(TAG, "Enter prepareVSim, Call VSIM prepareVSim, MsgId: " + ackMsgId + ", EventCode: " + eventCode);
        int resultCode = VSimManager2.getApi().prepareVSim(ackMsgId, eventCode);
        if (resultCode != 0) {
            Logger2.info(TAG, "Prepare vsim failed! ResultCode: " + resultCode);
            // Completing here makes activateSync stop waiting; the progress dialog shown
            // earlier is dismissed first on this path.
            onActivateFailed(resultCode);
            task.complete(-1, -1);
        } else {
            Logger2.debug(TAG, "call prepareVSim success, waiting for broadcast");
        }
    }

    private void showProgressDialog() {
        if (progressDialog == null) {
            // The builder is reused while it exists; its dismiss callback clears the field so the
            // next call builds a new one.
            progressDialog = new ProgressDialogBuilder().setTitle(ResourceUtils.getString(R.string.oiis_openning_tips_global_traffic)).setCancelable(false);
            progressDialog.setOnDismissCallback(this::clearProgressDialog);
        }

        progressDialog.show2(ActivityStack.getBaseActivity());
    }

    private void onActivateSuccess() {
        Logger2.debug(TAG, "Enter onActivateSuccess");
        dismissProgressDialog(true, 0);
    }

    private void onActivateFailed(int failResult) {
        Logger2.debug(TAG, "Enter onActivateFailed result: " + failResult);
        dismissProgressDialog(false, failResult);
        // Cleared so that a late broadcast carrying the failed id does not match afterwards.
        msgId = null;
    }

    private void dismissProgressDialog(boolean isSuccess, int failResult) {
        // When there is no dialog or another dismissal is running, only a log line is written and
        // no toast appears.
        if ((progressDialog != null) && progressDialogBusy.compareAndSet(false, true)) {
            Logger2.debug(TAG, "Enter dismissProgressDialog, isSuccess: " + isSuccess + ", failResult: " + failResult);
            progressDialog.dismiss();
            progressDialog = null;
            if (isSuccess) {
                ToastUtils.showShortResToast(R.string.oiis_open_success_new);
            } else if ((failResult == 90013) || (failResult == 90006) || (failResult == 90000)) {
                ToastUtils.showShortTextToast(ResourceUtils.getString(R.string.oiis_open_failed));
            } else {
                showActivateFailed(failResult);
            }
            progressDialogBusy.set(false);
            return;
        }
        Logger2.debug(TAG, "Enter dismissProgressDialog, mProgressDialog ");
    }
}
