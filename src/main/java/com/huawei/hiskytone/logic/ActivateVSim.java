/*
 * Activates the VSim synchronously through a singleton. activateVSimSync checks the network and
 * the current activation state, then shows a progress dialog that cannot be cancelled. It
 * registers a receiver for VSim data-status broadcasts, asks the VSim API to prepare with a fresh
 * random msgId, and reads a promise shared with the receiver. A report counts as success only when
 * its msgId matches the stored one and, for status 1, the controller says VSim is enabled. Success
 * and failure both end in dismissProgressDialog, which picks the toast and turns back on the jump
 * switch that was turned off at the start.
 */
package com.huawei.hiskytone.logic;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.android.vsim.VSim;
import com.huawei.secure.android.common.intent.SafeBundle;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.hiskytone.base.service.notify.cache.NotifyJumpSwitch;
import com.huawei.hiskytone.logic.task.ActivateVSimSubTask;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.SimpleProgressDialog;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 激活VSim逻辑
 *
 *
 * 处理VSim 激活流程
 */
public final class ActivateVSim {

    /**
     * 全局单例
     */
    private static final ActivateVSim instance = new ActivateVSim();

    /**
     * 激活vsim事件码
     */
    private static final int VSIM_ACTIVATE_EVENTCODE = 5;

    /**
     * tag
     */
    private static final String TAG = "ActivateVSim";

    /**
     * Created lazily by showProgressDialog and set back to null after each dismissal, so each
     * activation after a dismissal builds a new dialog.
     */
    private SimpleProgressDialog progressDialog;

    /**
     * 激活进度条是否正在消失，避免多次消失
     */
    private AtomicBoolean progressDismissing = new AtomicBoolean(false);


    /**
     * 当前激活事件mesgId
     */
    private String msgId;

    /**
     * 获取类实例
     *
     * @return 实例
     */
    public static ActivateVSim getInstance() {
        return instance;
    }

    /**
     * 激活Vsim走流程
     *
     * @return 激活结果
     * true : 激活成果,false : 激活失败.
     */
    public boolean activateVSimSync() {
        Logger.info(TAG, "ActivateVSim sync begin.");
        final Promise<Integer> promise = new Promise<>();
        final ActivateVSimSubTask subtask = ActivateVSimSubTask.getInstance();
        // Resets the subtask's result to 0 before each attempt; the receiver later overwrites it
        // with the broadcast errcode.
        subtask.setResult(0);

        Context context = ContextUtils.getApplicationContext2();

        if (!NetworkUtils.hasConnectedNetwork(context)) {
            Logger.info(TAG, "Unavailable network");
            ToastUtils.showShortToast(ResUtils.getString5(R.string.nererrot_tip_txt));
            // The promise is completed with -1 here, but the method returns false directly without
            // reading it.
            promise.complete(-1, -1);
            return false;
        }
        // The status is refreshed before isActivated is checked, so the early return uses the
        // current state.
        VSim.getStatusManager().refreshStatus();
        /**
         * 判断VSIM 卡是否已经激活
         */
        if (VSim.getStatusManager().isActivated()) {
            Logger.info(TAG, "Already activated.");
            promise.complete(0, 0);
            return true;
        }
        //暂时关闭裸充自动跳转
        NotifyJumpSwitch.enterActivateUi();
        /**
         * 开始激活
         */
        showProgressDialog();

        // The receiver closes over the local promise, so each call to activateVSimSync gets its
        // own receiver tied to its own promise.
        final SuperSafeBroadcastReceiver vsimActionReceiver =
                new SuperSafeBroadcastReceiver() {
                    @Override
                    public void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String action) {
                        Logger.debug(TAG, "Enter doVSimDataStatusAction");
                        Bundle extras = intent.getExtras();
                        if (extras == null) {
                            promise.complete(-1, -1);
                            return;
                        }
                        SafeBundle bundle = new SafeBundle(extras);
                        int event = bundle.getInt("event");
                        String msgId = bundle.getString("msgid");
                        int status = bundle.getInt("status");
                        int result = bundle.getInt("errcode");
                        Logger.debug(TAG, "In doVSimDataStatusAction, Event: " + event + ", MsgId: " + msgId + ", Status: " + status
                                + ", Result: " + result);
                        boolean isResultOk = false;
                        boolean isCorrectResponse = true;

                        // Compares against the field set by newMsgId, which onActivateFailed
                        // clears to null, so a report arriving after a failure never matches.
                        // Example: stored "a" and broadcast "b" leave isResultOk false, which
                        // leads to the failure path.
                        if (ActivateVSim.this.getMsgId() != null && ActivateVSim.this.getMsgId().equals(msgId)) {
                            isResultOk = true;
                        }
                        // For status 1 the report is accepted only if the controller exists and
                        // reports VSim enabled; for any other status isCorrectResponse stays true
                        // and the msgId alone decides.
                        if (status == 1) {
                            isCorrectResponse = (VSim.getInstance().getController() != null)
                                    && VSim.getInstance().getController().isVSimEnabled();
                        }
                        // The broadcast errcode is stored on the subtask whatever the outcome.
                        ActivateVSimSubTask.getInstance().setResult(result);

                        // msgId 匹配且状态正确时视为激活成功
                        if (isResultOk && isCorrectResponse) {
                            ActivateVSim.this.onActivateSuccess();
                            promise.complete(0, 0);
                        } else {
                            ActivateVSim.this.onActivateFailed(result);
                            promise.complete(-1, -1);
                        }
                    }

                    @Override
                    public String getTag() {
                        return TAG;
                    }
                };

        IntentFilter intentFilter = new IntentFilter("com.huawei.vsim.action.VSIM_DATA_STATUS_RPT");
        // Registered before prepareVSim, so a status report sent in reply to the prepare call can
        // reach the receiver.
        BroadcastUtils.registerReceiverWithFilter(vsimActionReceiver, intentFilter,
                "com.huawei.skytone.permission.VSIM_BUSSINESS");

        // 准备VSIM
        prepareVSim(promise);
        promise.getResult();
        BroadcastUtils.unregisterReceiver2(vsimActionReceiver);
        // The receiver is unregistered only after the promise result is read, and true is returned
        // only when the promise was completed with code 0.
        return promise.getResult().getCode() == 0;
    }

    /**
     * 准备VSIM
     */
    private void prepareVSim(Promise<Integer> promise) {
        String msgId = newMsgId();
        Logger.debug(TAG, "Enter prepareVSim, Call VSIM prepareVSim, MsgId: " + msgId + ", EventCode: " + VSIM_ACTIVATE_EVENTCODE);
        // A nonzero return means the prepare request itself failed, so failure is handled here
        // without a broadcast; on 0 the outcome comes from the receiver.
        int result = VSim.getApi().prepareVSim(msgId, VSIM_ACTIVATE_EVENTCODE);
        if (result != 0) {
            Logger.info(TAG, "Prepare vsim failed! ResultCode: " + result);
            onActivateFailed(result);
            promise.complete(-1, -1);
        } else {
            Logger.debug(TAG, "call prepareVSim success, waiting for broadcast");
        }
    }

    /**
     * 激活失败的回调事件
     */
    private void onActivateFailed(int result) {
        Logger.debug(TAG, "Enter onActivateFailed result: " + result);
        dismissProgressDialog(false, result);
        // 清除当前的msgId
        this.msgId = null;
    }

    /**
     * 激活成果的回调事件
     */
    private void onActivateSuccess() {
        Logger.debug(TAG, "Enter onActivateSuccess");
        dismissProgressDialog(true, 0);
    }

    /**
     * 生成新的msgId
     * @return 新的msgId
     */
    private String newMsgId() {
        // Overwrites the shared field, so only reports for the latest attempt can match in the
        // receiver.
        msgId = UUID.randomUUID().toString();
        Logger.info(TAG, "new msgId: " + msgId);
        return msgId;
    }

    /**
     * 获取msgId
     * @return msgId
     */
    private String getMsgId() {
        return msgId;
    }

    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new SimpleProgressDialog()
                    .setMessage3(ResUtils.getString5(R.string.oiis_openning_tips_global_traffic))
                    .allowCancel(false);
        }
        // An existing dialog is reused; it is shown on whatever activity is on top at that moment.
        progressDialog.show(BaseActivity.getTopActivity());
    }

    private void dismissProgressDialog(boolean isSuccess, int failResult) {
        // compareAndSet lets one caller dismiss at a time, and a concurrent second call only logs.
        // Because progressDialog is nulled, later calls also only log until showProgressDialog
        // runs again. exitActivateUi at the end runs on every call and pairs with enterActivateUi
        // in activateVSimSync.
        if ((progressDialog != null) && progressDismissing.compareAndSet(false, true)) {
            Logger.debug(TAG, "Enter dismissProgressDialog, isSuccess: " + isSuccess + ", failResult: " + failResult);
            progressDialog.dismiss();
            progressDialog = null;

            if (isSuccess) {
                ToastUtils.showShortToastRes(R.string.oiis_open_success_new);
            } else {
                // Codes 90013, 90006 and 90000 show the same toast as the no-network check. Any
                // other code shows the generic failure text with the code appended, e.g. 1234
                // gives the text followed by " (1234)".
                if (failResult == 90013
                        || failResult == 90006
                        || failResult == 90000) {
                    ToastUtils.showShortToast(ResUtils.getString5(R.string.nererrot_tip_txt));
                } else {
                    ActivateVSim.showActivateFail(failResult);
                }
            }
            progressDismissing.set(false);
        } else {
            Logger.debug(TAG, "Enter dismissProgressDialog, mProgressDialog ");
        }
        //恢复裸充自动跳转
        NotifyJumpSwitch.exitActivateUi();

    }

    public static void showActivateFail(int result) {
        ToastUtils.showShortToast(ResUtils.getString5(R.string.oiis_open_fail_new) + " (" + result + ")");
    }
}
