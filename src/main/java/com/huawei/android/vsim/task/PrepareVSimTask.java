/*
 * Asks the VSim layer to prepare the backup card, then completes a promise either from the direct
 * call's result or from a matching status broadcast. execute tags the request with a random msgId,
 * registers a receiver for VSIM_DATA_STATUS_RPT under the business permission, and arranges for
 * the receiver to be unregistered on completion. It then runs prepareVSim on a global executor
 * with a 60000 ms timeout. The result consumer completes the promise on failure or on a non-zero
 * result. A zero result leaves completion to the receiver, which accepts only broadcasts carrying
 * the same msgId.
 */
package com.huawei.android.vsim.task;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.android.vsim.VSim;
import com.huawei.secure.android.common.intent.SafeBundle;
import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.skytone.framework.ability.concurrent.Consumer;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.skytone.framework.task.Task;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * 就绪灾备任务。
 *
 */
public class PrepareVSimTask extends Task<Integer, Void> {
    private static final String TAG = "PrepareVSimTask";

    private static final PrepareVSimTask instance = new PrepareVSimTask();

    private PrepareVSimTask() {
    }

    public static PrepareVSimTask getInstance() {
        return instance;
    }

    /**
     * 就绪灾备
     *
     * @return Promise
     */
    public Promise<Integer> execute() {
        return super.startTask(null);
    }

    @Override
    protected Promise<Integer> execute(Void aVoid) {
        // A fresh UUID for each run lets the receiver drop status reports that belong to other
        // prepare requests.
        final String msgId = UUID.randomUUID().toString();
        Logger.info(TAG, "new msgId: " + msgId);
        final Promise<Integer> promise = new Promise<>();
        final SuperSafeBroadcastReceiver receiver = createReceiver(promise, msgId);
        String action = "com.huawei.vsim.action.VSIM_DATA_STATUS_RPT";
        IntentFilter filter = new IntentFilter(action);
        // Registered before prepareVSim starts, so a broadcast sent while the call is running can
        // still be received.
        BroadcastUtils.registerReceiverWithFilter(receiver, filter, "com.huawei.skytone.permission.VSIM_BUSSINESS");
        // Unregistering is tied to the promise's result, so any path that completes it, including
        // the receiver's own error handling, also removes the receiver.
        promise.onResult(createUnregisterConsumer(receiver));
        prepareVSim(msgId).onResult(createResultConsumer(promise));
        return promise;
    }

    private static Consumer<Promise.Result<Integer>> createUnregisterConsumer(
            final SuperSafeBroadcastReceiver receiver) {
        return new Consumer<Promise.Result<Integer>>() {
            @Override
            public void accept(Promise.Result<Integer> result) {
                handleResult(result);
            }

            public void handleResult(Promise.Result<Integer> result) {
                BroadcastUtils.unregisterReceiver2(receiver);
            }
        };
    }

    private static Consumer<Promise.Result<Integer>> createResultConsumer(final Promise<Integer> promise) {
        return new Consumer<Promise.Result<Integer>>() {
            @Override
            public void accept(Promise.Result<Integer> result) {
                handleResult(result);
            }

            public void handleResult(Promise.Result<Integer> result) {
                // A null result completes the promise with code 0 and value -1.
                if (result == null) {
                    Logger.warn(TAG, "prepareVSim Promise.Result is null");
                    promise.complete(0, -1);
                    return;
                }

                int rscode = result.getCode();
                // A non-zero result code is passed through with -1 as the value. For example, code
                // 5 completes as (5, -1).
                if (rscode != 0) {
                    Logger.warn(TAG, "prepareVSim result Code =" + rscode);
                    promise.complete(rscode, -1);
                    return;
                }

                if (result.getResult() == null) {
                    Logger.warn(TAG, "prepareVSim result is null");
                    promise.complete(0, -1);
                    return;
                }
                Logger.info(TAG, "preparePromise getResult =" + result.getResult());
                // A result of 0 leaves the promise open for the broadcast to decide. Any other
                // value, such as 3, completes it as (0, 3).
                if (result.getResult() != 0) {
                    promise.complete(0, result.getResult());
                }
            }
        };
    }

    private static Promise<Integer> prepareVSim(final String msgId) {
        Callable<Integer> callable = new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return prepare();
            }

            public Integer prepare() throws Exception {
                Logger.info(TAG, "prepareVSim start, MsgId: " + msgId);
                int code = VSim.getInstance().prepareVSim(msgId, 5);
                Logger.info(TAG, "prepareVSim end, Code:" + code);
                return Integer.valueOf(code);
            }
        };

        GlobalExecutor executor = GlobalExecutor.getInstance4();
        // init is called before getState, whose timer drives the 60000 ms timeout on the prepare
        // call.
        VSim.init();
        return Promise.create(callable, executor,
                VSim.getState().getTimer(), 60000L);
    }

    /**
     * 广播接收器
     *
     * @param promise Promise
     * @param msgId  msgId
     * @return SuperSafeBroadcastReceiver
     */
    private static SuperSafeBroadcastReceiver createReceiver(final Promise<Integer> promise,
        final String msgId) {
        return new SuperSafeBroadcastReceiver() {
            @Override
            public void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String action) {
                Logger.info(TAG, "activateReceiver start");
                Bundle bundle = intent.getExtras();
                // A broadcast without extras fails the promise with -1 instead of waiting for
                // another report.
                if (bundle == null) {
                    Logger.warn(TAG, "ActivateReceiver bundle is null");
                    promise.complete(0,-1);
                    return;
                }
                SafeBundle safeBundle = new SafeBundle(bundle);
                int eventID = safeBundle.getInt("event");
                String curMsgId = safeBundle.getString("msgid");
                int status = safeBundle.getInt("status");

                int errCode = safeBundle.getInt("errcode");
                Logger.info(TAG, "activateReceiver Event: " + eventID + ", MsgId: "
                        + curMsgId + ", Status: " + status + ", Result: " + errCode + ", curMsgId: " + msgId);
                // Reports with another msgId, or none, are ignored, and the promise stays open for
                // the matching one.
                if (StringUtils.isEmpty7(msgId) || !msgId.equals(curMsgId)) {
                    Logger.warn(TAG, "msgId is not match");
                    return;
                }
                // If the status does not count as activated, the broadcast's errcode becomes the
                // value. For example, status 1 with an inactive VSim state and errcode 7 completes
                // as (0, 7).
                boolean isAct = isActivated(status);
                if (isAct) {
                    promise.complete(0,0);
                    return;
                }
                promise.complete(0,errCode);
            }

            @Override
            public void handleError() {
                // Receiver errors complete the promise with -1, which also triggers unregistering.
                promise.complete(0,-1);
                Logger.warn(TAG, "activateReceiver handleError Receive error.");
            }
        };
    }

    /**
     * Any status other than 1 returns true, so such a report completes as (0, 0). Status 1 defers
     * to the VSim state's isActivated, and a null state counts as not activated.
     */
    private static boolean isActivated(int status) {
        if (status == 1) {
            VSim.init();
            if (VSim.getState() == null) {
                return false;
            }
            VSim.init();
            if (VSim.getState().isActivated()) {
                return true;
            }
            return false;
        }
        return true;
    }
}
