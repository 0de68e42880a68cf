/*
 * Runs a single app-wide logout or shutdown flow. logout records the type and callback, starts a
 * five-minute alarm and launches the sub-tasks, which here is only the virtual SIM exit. Each
 * sub-task writes its outcome into STATUS_MAP keyed by a flag bit, and both the sub-task callbacks
 * and the alarm call checkLogoutCompletion. That method waits while any entry is null, then either
 * passes the combined result to the callback or finishes activities, broadcasts app exit and
 * resets state, depending on the flags. stopService adds a callback that clears privacy data and
 * local state on success and completes the task it returned.
 */
package com.huawei.hiskytone.controller.impl.logout;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import androidx.annotation.NonNull;
import com.huawei.hicloud.vsim.switches.AppSwitchType;
import com.huawei.hiskytone.api.service.VSimApiExecutor;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.base.common.util.BroadcastUtils2;
import com.huawei.hiskytone.base.service.alarm.AlarmScheduler;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.controller.R;
import com.huawei.hive.core.Hive;
import com.huawei.hms.network.networkkit.api.Cleaner;
import com.huawei.hms.network.networkkit.api.SwitchManager;
import com.huawei.hms.network.networkkit.api.SwitchHandler;
import com.huawei.hms.network.networkkit.api.HiAnalyticsReporter;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.SkytoneRequestService;
import com.huawei.hms.network.networkkit.api.ServiceResetFlag;
import com.huawei.hms.network.networkkit.api.NotificationBars;
import com.huawei.hms.network.networkkit.api.StopServiceListener;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.skytone.framework.secure.SafeIntent;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.hms.HmsService;
import com.huawei.skytone.servicehub.model.anno.HubService;
import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import com.huawei.hms.network.networkkit.api.PrivacyDialogManager;
import com.huawei.hms.network.networkkit.api.ResultCallback8;
import com.huawei.hms.network.networkkit.api.SkytoneResponse;

/**
 * 应用关闭与清理工具类
 */
public final class LogoutTool {
    /**
     * 发送广播并退出应用
     */
    private static final int QUIT = 1;
    /**
     * UI退出流程
     */
    private static final int UI_FLOW = 2;
    /**
     * 关闭云空间
     */
    private static final int CLOSE_VSIMSERVICE = 8;
    /**
     * 监听响应 关闭服务
     */
    private static final int LOGOUT_WAIT_CLOSESERVICE = 16;
    private static final String TAG = "LogoutTool";
    /**
     * Start, cancel and the receiver all use this action, so the rebuilt PendingIntent matches the
     * scheduled one and the receiver's filter catches it.
     */
    private static final String MAX_TIMER_ACTION = "logout_max_timer_receiver_action";
    /**
     * AlarmScheduler.getAlarmId turns this key into the PendingIntent request code, so
     * startMaxTimer and cancelMaxTimer build equal PendingIntents.
     */
    private static final String MAX_TIMER_TAG_KEY = "logout_max_timer_tag";

    /**
     * 总退出最大超时时间5分钟 (所有子任务一起最长超时总时间)
     */
    private static final int MAX_TIMER_MILLIS = 300000;

    /**
     * 单个调用超时时间 2.5分钟
     */
    private static final long CALLBACK_TIMEOUT_MILLIS = 150000L;

    /**
     * 各注销子任务的结果，null表示尚未完成
     */
    @SuppressLint("UseSparseArrays")
    private static final Map<Integer, Boolean> STATUS_MAP = new HashMap<>(1);

    /**
     * When set, checkLogoutCompletion hands the combined result to this listener instead of
     * choosing the exit path itself; endLogout clears it.
     */
    private static StopServiceListener logoutCallback;

    /**
     * 当前注销类型，为null表示未在注销中
     */
    private static LogoutType logoutType;

    /**
     * 最大定时任务相关广播接收器，该广播接收器会在任务结束或者超时时销毁
     */
    private static SuperSafeBroadcastReceiver maxTimerReceiver = null;


    private LogoutTool() {}

    /**
     * 退出云空间
     */
    private static synchronized void exitVsim() {
        // With no usable virtual SIM the sub-task counts as done and successful, so the completion
        // check is not left waiting on a null entry.
        if (!VSimContext.getInstance().isVSimSupported() || !VSimManager2.getInstance().isInitialized()) {
            STATUS_MAP.put(CLOSE_VSIMSERVICE, true);
            Logger2.info(TAG, "logout vsim 0: true" + ",VSim is not init.");
            checkLogoutCompletion();
            return;
        }
        // A timeout after 150000 ms goes through onResult(false), so it is recorded as a failed
        // sub-task and still triggers the completion check.
        VSimManager2.getVSimInitService().exitVsim(new ResultCallback8<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                STATUS_MAP.put(CLOSE_VSIMSERVICE, result);
                Logger2.info(TAG, "logout vsim:" + result);
                checkLogoutCompletion();
            }

            @Override
            public void onTimeout() {
                Logger2.error(TAG, "exitVsim run timeout.");
                onResult(false);
            }
        }, CALLBACK_TIMEOUT_MILLIS);
    }

    /**
     * 启动注销最大超时定时器，超时后将未完成的子任务标记为失败
     */
    private static synchronized void startMaxTimer() {
        // Cancelling first keeps at most one alarm and one receiver alive. The receiver is
        // registered before the alarm is scheduled, so the broadcast has a listener when it fires.
        cancelMaxTimer();
        registerMaxTimerReceiver();
        Context appContext = ApplicationContextHolder.getContext();
        AlarmScheduler alarmScheduler = AlarmScheduler.getInstance(appContext);
        int timerId = alarmScheduler.getAlarmId(MAX_TIMER_TAG_KEY);
        Intent intent = new SafeIntent();
        intent.setAction(MAX_TIMER_ACTION);
        // 显式指定packageName
        intent.setPackage(appContext.getPackageName());
        // The request code, action and package match cancelMaxTimer, and FLAG_UPDATE_CURRENT
        // reuses that same PendingIntent identity.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(appContext, timerId,
            intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // 时间单位为millisecond，不要改错“单位”
        alarmScheduler.startTimer(pendingIntent, MAX_TIMER_MILLIS);
    }

    /**
     * 停止后台服务
     *
     * @return 执行结果
     * */
    public static AsyncTasks<Boolean> stopService() {
        Logger2.debug(TAG, "stopService");
        AsyncTasks<Boolean> closeTask = new AsyncTasks<>();
        // If a logout is already running, logout calls this listener with false straight away.
        // logoutApp then finishes closeTask with false, so the returned task still completes.
        logout(LogoutType.LOGOUT_WAIT_CLOSESERVICE, createStopServiceListener(closeTask));
        return closeTask;
    }

    /**
     * 取消最大定时任务对应广播接收
     */
    private static synchronized void unregisterMaxTimerReceiver() {
        if (maxTimerReceiver != null) {
            BroadcastUtils2.unregisterNetworkAwareReceiver(maxTimerReceiver);
            maxTimerReceiver = null;
        }
    }

    /**
     * 校验有需要关服务的，将已开启服务的标识改为null,避免提前解开
     */
    private static void resetVsimStatus() {
        // Clearing to null marks the virtual SIM exit as pending, so checkLogoutCompletion keeps
        // returning early until exitVsim's callback or the alarm writes a value.
        if (VSimManager2.getInstance().isInitialized() && hasLogoutFlag(logoutType, CLOSE_VSIMSERVICE)) {
            STATUS_MAP.put(CLOSE_VSIMSERVICE, null);
        }
    }

    private static synchronized void notifyUiLogout() {
        if (hasLogoutFlag(logoutType, UI_FLOW)) {
            // finishAll has to run on the main thread. The exit broadcast and the state reset are
            // posted with it, so they happen after the activities close. Without UI_FLOW they run
            // on the calling thread.
            Handler handler = new Handler(ApplicationContextHolder.getContext().getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ActivityStack.finishAll();
                    sendExitBroadcastAndEnd();
                }
            });
        } else {
            sendExitBroadcastAndEnd();
        }
    }

    /**
     * 开始请求单个服务清理任务，如本地注销（退出云空间）等
     */
    private static synchronized void beginLogoutAllService() {
        Logger2.info(TAG, "beginLogoutAllService");
        startMaxTimer();
        resetVsimStatus();
        // The map is sampled after resetVsimStatus and before exitVsimIfNeeded. Both check the
        // same condition, so an empty map means no sub-task was started and nothing else would
        // ever trigger the completion check.
        boolean isEmpty = STATUS_MAP.isEmpty();
        exitVsimIfNeeded();
        if (isEmpty) {
            // 若用户未开启任何服务，可以直接想退出应用了
            checkLogoutCompletion();
        }
    }

    /**
     * A bit test. For example, a type whose value is 11 (QUIT|UI_FLOW|CLOSE_VSIMSERVICE) gives
     * 11&8=8, true for CLOSE_VSIMSERVICE, and 11&16=0, false for LOGOUT_WAIT_CLOSESERVICE. A null
     * type is false for every flag.
     */
    private static synchronized boolean hasLogoutFlag(LogoutType logoutType, int flag) {
        return logoutType != null && (logoutType.value() & flag) == flag;
    }

    private static synchronized void endLogout() {
        Logger2.info(TAG, "end logout");
        // Pairs with beginReset in logout. Resetting logoutType to null lets the next logout call
        // pass its in-progress guard.
        ServiceResetFlag.endReset();
        STATUS_MAP.clear();
        logoutCallback = null;
        logoutType = null;
        cancelMaxTimer();
    }

    /**
     * 每进行一个异步回调后检查是否所有异步任务是否已结束，若结束则结束注销流程
     */
    private static synchronized void checkLogoutCompletion() {
        // The result is the AND of all entries, and any null entry returns without action. For
        // example, {8:true} gives true and {8:false} gives false. An empty map counts as success.
        Collection<Boolean> states = STATUS_MAP.values();
        boolean flag = true;
        if (!states.isEmpty()) {
            // 如果vsim还未恢复，则不执行线程通知
            for (Boolean state : states) {
                if (state == null) {
                    return;
                }
                flag = flag && state;
            }
        }
        // 采用callback方式的在此通知到接收方。
        if (logoutCallback != null) {
            Logger2.info(TAG, "end logout callback");
            final boolean logoutSuccess = flag;
            // The status-map result goes to the listener. onLogoutEnd runs once the listener's
            // task completes, and the task's own outcome is ignored.
            logoutCallback.onServiceStopped(flag)
                .whenComplete(result -> onLogoutEnd(logoutSuccess, result));
            return;
        }
        // Reached only without a callback. With the LOGOUT_WAIT_CLOSESERVICE flag, the UI exit
        // path runs even after a failure. Otherwise a failure only resets state and the app stays
        // open.
        if (flag || hasLogoutFlag(logoutType, LOGOUT_WAIT_CLOSESERVICE)) {
            notifyUiLogout();
        } else {
            endLogout();
        }
    }

    private static synchronized void cancelMaxTimer() {
        // Rebuilds the PendingIntent exactly as startMaxTimer does so stopAlarm matches it, then
        // drops the receiver. This also runs from logout before any timer exists.
        Context appContext = ApplicationContextHolder.getContext();
        AlarmScheduler alarmScheduler = AlarmScheduler.getInstance(appContext);
        int timerId = alarmScheduler.getAlarmId(MAX_TIMER_TAG_KEY);
        Intent intent = new SafeIntent();
        intent.setAction(MAX_TIMER_ACTION);
        // 显式指定packageName
        intent.setPackage(appContext.getPackageName());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(appContext, timerId,
            intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmScheduler.stopAlarm(pendingIntent);
        unregisterMaxTimerReceiver();
    }

    /**
     * 需要退出应用时发送退出广播，然后结束注销流程
     */
    private static synchronized void sendExitBroadcastAndEnd() {
        // The exit broadcast goes out only with QUIT, but endLogout runs in every case.
        if (hasLogoutFlag(logoutType, QUIT)) {
            Logger2.debug(TAG, "send exit app broadcast!");
            BroadcastUtils2.sendLocalAction("exit_app_broadcast");
        }
        endLogout();
    }

    /**
     * 创建用于等待用户关闭服务的回调对象.
     *
     * @param closeTask 退服务结果的future
     * @return 回调对象
     */
    private static StopServiceListener createStopServiceListener(final AsyncTasks<Boolean> closeTask) {
        // Adapts the stop result into logoutApp so the caller's closeTask completes from there.
        return success -> logoutApp(closeTask, success);
    }

    /**
     * 清楚隐私
     *
     * @param clearData 是否清除隐私信息
     * @return 结果
     */
    private static AsyncTasks<Boolean> clearUserPrivacy(boolean clearData) {
        // There are three paths. With virtual SIM support, the agreement switch is saved through
        // the service executor. Otherwise, with clearData set, an account request runs on the
        // global executor. In any other case a task already finished with true is returned.
        if (VSimContext.getInstance().isVSimSupported()) {
            VSimApiExecutor executor = VSimApiExecutor.createDefault();
            return executor.executeWithResult(vSimService -> queryUserAgreement(clearData, vSimService));
        } else if (clearData) {
            return AsyncTasks.callAsync(() -> queryAccountStatus(), GlobalExecutor.getInstance());
        } else {
            AsyncTasks<Boolean> task = new AsyncTasks<>();
            task.finish(0, true);
            return task;
        }

    }

    /**
     * Applies the same rule as the no-callback branch of checkLogoutCompletion, using the
     * status-map result rather than the listener's. logoutType is still set here because endLogout
     * has not run yet.
     */
    private static void onLogoutEnd(boolean logoutSuccess, AsyncTasks.TaskResult result) {
        Logger2.info(TAG, "end logout onLogout.");
        if (logoutSuccess || hasLogoutFlag(logoutType, LOGOUT_WAIT_CLOSESERVICE)) {
            notifyUiLogout();
        } else {
            endLogout();
        }
    }

    private static AsyncTasks.TaskResult handlePrivacyResult(AsyncTasks closeTask,
        AsyncTasks.TaskResult taskResult) {
        // A missing or failed result reads as false. On failure the user sees a toast, closeTask
        // ends with code -1 and false, and none of the local cleanup below runs.
        final boolean success = CallResults.getBooleanResult(taskResult, false);
        Logger2.info(TAG, "setUserPrivacy success:" + success);
        if (!success) {
            ToastUtils.showShortTextToast(ResourceUtils.getString(R.string.report_clear_data_net_error));
            closeTask.finish(-1, success);
            return new AsyncTasks.TaskResult<>(Boolean.FALSE);
        }

        // On success, notification receipt is disabled, notifications and the privacy dialog are
        // dismissed, and every registered Cleaner runs, including SpManagerCleaner below. The
        // device token is then deleted, the background-service switch turned off and the dialog
        // state reset, all before closeTask completes.
        Hive.INST.route(HmsService.class).setReceiveNotifyMsg(false);
        NotificationBars.dismissAll();
        PrivacyDialogManager.get().hide();
        Cleaner.get().forEach(cleaner -> cleaner.clean());
        Hive.INST.route(HmsService.class).deleteDeviceToken();

        SwitchManager.get().setSwitch(false, AppSwitchType.ALLOWBACKGROUNDSERVICE);
        PrivacyDialogManager.get().reset();

        closeTask.finish(0, success);
        Logger2.debug(TAG, "getStopServiceListener logoutApp end");
        return new AsyncTasks.TaskResult<>(true);
    }

    /**
     * 通用云空间清理前隐私上报
     *
     * @param closeTask 完成任务
     * @param result 退出结果
     * @return future
     */
    private static AsyncTasks logoutApp(final AsyncTasks closeTask, final boolean result) {
        // 获取是否需要清除个人数据勾选框状态
        final boolean clearData = SkytoneSpManager.isClearCloudDataChecked();
        Logger2.info(TAG, "logoutApp success: "  + result + " clearData:" + clearData);
        // A failed stop or an uninitialised virtual SIM manager ends closeTask with code 0 and
        // false. This differs from the -1 code used when privacy clearing fails.
        if (!result || !VSimManager2.getInstance().isInitialized()) {
            ToastUtils.showShortResToast(R.string.setting_logout_fail);
            Logger2.info(TAG, "getStopServiceListener success:" + result);
            closeTask.finish(0, false);
            return closeTask;
        } else {
            return clearUserPrivacy(clearData)
                .thenApply(taskResult -> handlePrivacyResult(closeTask, taskResult));
        }
    }

    /**
     * 请求用户协议
     *
     * @param clearData 是否清理数据
     * @param handler 异步结果处理入口
     * @return 是否成功
     */
    private static Boolean queryUserAgreement(final boolean clearData,
        SwitchHandler handler) {
        // The same "agreement off" switch JSON is passed as both arguments, and clearData is
        // forwarded unchanged.
        return handler.saveSkytoneAgreement(SwitchManager.get().toSwitchJson(false, AppSwitchType.USERAGREEMENT, ""),
            SwitchManager.get().toSwitchJson(false, AppSwitchType.USERAGREEMENT, ""), clearData);
    }

    /**
     * 动作
     *
     * @return 查询是否成功
     * @throws Exception 查询动作
     */
    private static Boolean queryAccountStatus() throws Exception {
        // A null response maps to -1 and so to false. Only a response code of 0 counts as success.
        return Optional.ofNullable(SkytoneRequestService.get().j(2))
            .map(SkytoneResponse::getCode)
            .orElse(-1) == 0;
    }

    /**
     * 开始注销流程，已在注销中时直接回调失败
     *
     * @param type 注销类型
     * @param callback 注销结束回调
     */
    public static synchronized void logout(LogoutType type, StopServiceListener callback) {
        Logger2.info(TAG, "begin logout");
        // A second logout while one is running gets false at once and leaves the running flow
        // untouched. The task returned by that listener call is ignored.
        if (logoutType != null) {
            if (callback != null) {
                callback.onServiceStopped(false);
            }
            return;
        }
        HiAnalyticsReporter.getInstance().release();
        // The callback and type must be set before beginLogoutAllService, because every later step
        // reads them. Clearing the map and the timer drops anything left over from an earlier run.
        logoutCallback = callback;
        logoutType = type;
        STATUS_MAP.clear();
        cancelMaxTimer();
        Logger2.info(TAG, "logout type:" + type);
        ServiceResetFlag.beginReset();
        beginLogoutAllService();
    }

    /**
     * 注册最大定时任务对应广播接收，超时后将未完成的子任务标记为失败
     */
    private static synchronized void registerMaxTimerReceiver() {
        unregisterMaxTimerReceiver();
        maxTimerReceiver = new SuperSafeBroadcastReceiver() {
            @Override
            protected void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String action) {
                // When the alarm fires, the receiver unregisters itself and turns every still-null
                // entry into false. The completion check can then go ahead, so the wait is bounded
                // at 300000 ms.
                BroadcastUtils2.unregisterNetworkAwareReceiver(this);
                for (Map.Entry<Integer, Boolean> entry : STATUS_MAP.entrySet()) {
                    if (entry != null && entry.getValue() == null) {
                        entry.setValue(Boolean.FALSE);
                    }
                }
                checkLogoutCompletion();
            }

            @Override
            protected String getTag() {
                return TAG;
            }
        };
        BroadcastUtils2.registerReceiverWithPermission(maxTimerReceiver, new IntentFilter(MAX_TIMER_ACTION), null);
    }

    private static void exitVsimIfNeeded() {
        // Uses the same condition as resetVsimStatus, so a null entry exists exactly when exitVsim
        // is started.
        if (VSimManager2.getInstance().isInitialized() && hasLogoutFlag(logoutType, CLOSE_VSIMSERVICE)) {
            exitVsim();
        }
    }

    /**
     * 清楚SP信息类
     */
    @HubService(group = Cleaner.class)
    public static class SpManagerCleaner implements Cleaner {
        /**
         * These names are deleted from device-protected storage only. Credential-protected
         * shared_prefs are wiped as a whole in clean.
         */
        private static final List<String> CLEAN_SP_FILES = Arrays.asList("account_info_cache.xml",
            "accountiInfo.xml", "aaid.xml", "aegis.xml", "push_client_self_info.xml", "DeviceSessionUpdateSDK_V1.xml",
            "uat_cache.xml");

        @Override
        @NonNull
        public String getName() {
            return "SpManagerCleaner";
        }

        @Override
        public boolean clean() {
            Logger2.debug("Cleaner", "SpManagerCleaner start.");
            Context appContext = ApplicationContextHolder.getContext();
            // Removes every file directly inside the app's shared_prefs directory. Failed deletes
            // are only logged.
            File spDir = new File(appContext.getDataDir().getAbsolutePath() + File.separator + "shared_prefs");
            if (spDir.exists() && spDir.isDirectory()) {
                File[] spFiles = spDir.listFiles();
                if (!CollectionUtils.isEmptyArray(spFiles)) {
                    for (File file : spFiles) {
                        boolean result = file.delete();
                        Logger2.debug("Cleaner", "path: " + file.getName() + " , result："
                            + result);
                    }
                }
            }

            // Device-protected storage has its own shared_prefs directory, so only the listed
            // names are deleted there. A file that does not exist just logs false.
            Context deviceContext = appContext.createDeviceProtectedStorageContext();
            for (String spName : CLEAN_SP_FILES) {
                File spFile = new File(
                    deviceContext.getDataDir().getAbsolutePath() + File.separator + "shared_prefs"
                        + File.separator + spName);
                boolean result = spFile.delete();
                Logger2.debug("Cleaner", "spName: " + spName + " , result："
                    + result);
            }
            // Returns true whatever the individual delete results were.
            return true;
        }
    }
}
