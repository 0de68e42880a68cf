/*
 * Runs one virtual SIM activation preparation as an asynchronous task whose result is an integer
 * code. createTask makes a fresh UUID message id and registers a broadcast receiver for
 * data-status reports before the preparation call is made. It then runs doPrepareVSim on the
 * global executor with a 60 second timeout. The returned AsyncTasks is completed by the receiver
 * when a report with the same message id arrives, or by onPrepareResult when the preparation call
 * itself yields a non-zero code. Completion either way unregisters the receiver.
 */
package com.huawei.hiskytone.vsim.task;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.annotation.NonNull;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.base.common.util.BroadcastUtils2;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.ValueConsumer;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.skytone.framework.task.TaskRunner;
import java.util.UUID;
import com.huawei.hms.network.networkkit.api.BundleModel;
import com.huawei.hms.network.networkkit.api.BundleRequest;

/**
 * 激活准备任务
 */
public class PrepareVSimTask extends TaskRunner<Integer, PrepareVSimTask.PrepareParams> {
    private final static String TAG = "PrepareVSimTask";

    /**
     * Single shared runner; the constructor is private, so getInstance always hands out this
     * object.
     */
    private final static PrepareVSimTask INSTANCE = new PrepareVSimTask();

    public static PrepareVSimTask getInstance() {
        return INSTANCE;
    }

    private PrepareVSimTask() {}

    /**
     * Builds a receiver bound to one request. It completes result with 0 when the report's msgid
     * equals curMsgId and isActivateSuccess accepts its status, and with the report's errcode when
     * the status is rejected. It completes with -1 when the intent has no extras or the receiver
     * reports an error.
     */
    private static SuperSafeBroadcastReceiver createActivateReceiver(AsyncTasks<Integer> result,
        String curMsgId) {
        return new SuperSafeBroadcastReceiver() {
            @Override
            protected void handleBroadCastReceive(Context context, @NonNull Intent intent,
                @NonNull String action) {
                Logger2.info(TAG, "activateReceiver start");
                Bundle extras = intent.getExtras();
                if (extras == null) {
                    Logger2.warn(TAG, "ActivateReceiver bundle is null");
                    result.setResult(0, -1);
                    return;
                }
                BundleModel bundleModel = new BundleRequest(extras);
                int event = bundleModel.getInt("event");
                String msgId = bundleModel.getString("msgid");
                int status = bundleModel.getInt("status");
                int errCode = bundleModel.getInt("errcode");
                Logger2.info(TAG, "activateReceiver Event: " + event + ", MsgId: " + msgId
                    + ", Status: " + status + ", Result: " + errCode + ", curMsgId: " + curMsgId);

                // Matching on msgid keeps reports for other requests from completing this task;
                // those are only logged and result stays pending.
                if (!StringUtils3.isEmpty(curMsgId) && curMsgId.equals(msgId)) {
                    if (isActivateSuccess(status)) {
                        result.setResult(0, 0);
                    } else {
                        result.setResult(0, errCode);
                    }
                } else {
                    Logger2.warn(TAG, "msgId is not match");
                }
            }

            @Override
            protected void handleError() {
                result.setResult(0, -1);
                Logger2.warn(TAG, "activateReceiver handleError Receive error.");
            }
        };
    }

    static boolean isActivateSuccess(int status) {
        return isActivatedStatus(status);
    }

    /**
     * Only status 1 needs confirmation: any other status counts as success, while 1 counts only if
     * the init service says the virtual SIM is active. Example: status 2 gives true; status 1 with
     * isVSimActivate false gives false, so the receiver passes errcode on.
     */
    private static boolean isActivatedStatus(int status) {
        return status != 1 || VSimManager2.getVSimInitService()
            .isVSimActivate();
    }

    /**
     * Runs on the executor thread, with the checks in order. An untrusted device returns 90008
     * before the SIM status is read, and a status of 0 returns -1 without calling prepareVSim.
     * Otherwise the code from prepareVSim is returned unchanged.
     */
    private static Integer doPrepareVSim(String msgId, int eventCode) throws Exception {
        Logger2.debug(TAG, "prepareVSim() start ");

        if (!VSimManager2.getApi().isTruestedEMUI()) {
            Logger2.error(TAG, "device is untrusted, active failed.");
            return 90008;
        }

        if (VSimManager2.getApi().getVSimStatus() == 0) {
            Logger2.error(TAG, "unknown state, cant activate vsim");
            return -1;
        }
        Logger2.info(TAG, "prepareVSim start, MsgId: " + msgId + ",eventCode:" + eventCode);
        int code = VSimManager2.getApi().prepareVSim(msgId, eventCode);
        Logger2.info(TAG, "prepareVSim end, Code:" + code);
        return code;
    }

    /**
     * 清理 Receiver
     */
    private static void unregisterReceiver(SuperSafeBroadcastReceiver activateReceiver,
        AsyncTasks.TaskResult result) {
        BroadcastUtils2.unregisterNetworkAwareReceiver(activateReceiver);
    }

    /**
     * 准备结果非成功时，直接结束任务并返回该结果
     */
    private static void onPrepareResult(AsyncTasks future,
        AsyncTasks.TaskResult result) {
        // -1 is the default handed to getIntegerResult for a result that yields no integer code.
        int code = CallResults.getIntegerResult(result, -1);
        Logger2.info(TAG, "preparePromise getResult =" + code);
        // A code of 0 only means the request went through; the task then stays open until the
        // receiver sees the matching report.
        if (code != 0) {
            future.setResult(0, code);
        }
    }

    /**
     * 异步执行激活准备，超时时间 60 秒
     */
    private static AsyncTasks<Integer> startPrepareTask(String msgId,
        int code) {
        // The 60000 ms limit, run on the init service's timer, bounds only the prepareVSim call,
        // not the later wait for the broadcast.
        return AsyncTasks.callWithTimeout(() -> doPrepareVSim(msgId, code),
            GlobalExecutor.getInstance(), VSimManager2.getVSimInitService().getTimer(),
            60000L);
    }

    /**
     * 执行激活准备
     * @param params 准备参数
     * @return 异步激活结果
     */
    @Override
    protected AsyncTasks<Integer> createTask(PrepareParams params) {
        // 生成消息Id
        String msgId = UUID.randomUUID()
            .toString();
        Logger2.info(TAG, "new msgId: " + msgId);

        // 广播回调执行
        AsyncTasks result = new AsyncTasks();
        // The receiver is tied to this request's msgId. Registering it before startPrepareTask
        // means a report sent right after prepareVSim cannot arrive while nothing is listening.
        SuperSafeBroadcastReceiver activateReceiver = createActivateReceiver(result, msgId);
        // 添加广播回调，注意在发起准备之前
        BroadcastUtils2.registerReceiverWithPermission(activateReceiver,
            new IntentFilter("com.huawei.vsim.action.VSIM_DATA_STATUS_RPT"),
            "com.huawei.skytone.permission.VSIM_BUSSINESS");

        // 添加清理逻辑
        result.whenComplete(
            (ValueConsumer<AsyncTasks.TaskResult>) val -> unregisterReceiver(
            activateReceiver, val));

        // 发起准备，失败时直接返回结果
        startPrepareTask(msgId, params.getEventCode()).whenComplete(prepareResult -> {
            onPrepareResult(result, prepareResult);
        });
        // Callers get result, not the prepare future, so on an accepted preparation the outcome
        // comes from the broadcast.
        return result;
    }

    /**
     * Wraps eventCode in PrepareParams and passes it to the inherited start.
     */
    public AsyncTasks<Integer> startPrepare(int eventCode) {
        Logger2.debug(TAG, "start: eventCode=" + eventCode);
        // Parameters go through start of the task runner; the equals defined below compares on
        // eventCode.
        return super.start(new PrepareParams(eventCode));
    }

    /**
     * 准备参数
     */
    public static class PrepareParams {
        private final int eventCode;

        public PrepareParams(int eventCode) {
            this.eventCode = eventCode;
        }

        public int getEventCode() {
            return eventCode;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            PrepareParams that = (PrepareParams) o;

            // Equality rests on eventCode alone; the constant hashCode of 1 still agrees with it,
            // since equal objects get equal hashes.
            return this.eventCode == that.eventCode;
        }

        @Override
        public int hashCode() {
            return 1;
        }
    }
}
