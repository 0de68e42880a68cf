/*
 * Runs one app logout at a time. logout() stores the caller's listener and the type's flag bits,
 * and logoutAllServices() registers each service to wait for in pendingResults before asking VSim
 * to exit. Each service result, or the five-minute alarm that marks still-waiting entries as
 * failed, triggers checkLogoutComplete(). That method reports the combined result, then either
 * finishes pages and broadcasts app exit or just ends. endLogout() clears the shared static state
 * and cancels the alarm, which lets the next logout() start.
 */
package com.huawei.hiskytone.components.logout;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.model.ResultListener;
import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.hiskytone.base.service.alarm.TAlarmManager;
import com.huawei.hiskytone.base.service.notify.cache.NotifyJumpSwitch;
import com.huawei.hiskytone.components.hianalytics.HiAnalyticsReport;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.skytone.framework.ui.BaseActivity;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 退出工具。
 */
public final class LogoutTool {
    // 设置退出最大时长:5分钟
    private static final int MAX_TIMEOUT = 300000;

    private static final String LOGOUT_MAX_TIMER_TAG = "logout_max_timer_tag";

    private static final String LOGOUT_MAX_TIMER_RECEIVER_ACTION = "logout_max_timer_receiver_action";

    /**
     * Maps a service flag to its exit result: null means still waiting, and true or false is the
     * reported outcome; only key 8 (VSim) is put by this code.
     */
    @SuppressLint("UseSparseArrays")
    private static final Map<Integer, Boolean> pendingResults = new HashMap<>(1);

    /**
     * Set by registerMaxTimerReceiver() and reset to null by unregisterMaxTimerReceiver().
     */
    private static SuperSafeBroadcastReceiver maxTimerReceiver = null;

    private static LogoutEndListener logoutEndListener;

    /**
     * Non-null while a logout is running; logout() rejects new calls until endLogout() sets it
     * back to null.
     */
    private static LogoutType currentLogoutType;

    private LogoutTool() {
    }

    /**
     * 退出。
     *
     * @param type     退出类型
     * @param listener 退出结束监听对象
     */
    public static synchronized void logout(LogoutType type, LogoutEndListener listener) {
        Logger.info("LogoutTool", "begin logout");
        // A logout already in progress rejects the new one: its listener gets false at once, and
        // the running logout keeps its own listener and type.
        if (currentLogoutType != null) {
            if (listener != null) {
                listener.onLogoutEnd(false);
            }
            return;
        }
        BaseActivity activity = BaseActivity.getTopActivity();
        if (BaseActivity.isActivityValid(activity)) {
            Logger.info("HiAnalytics", "onReport logout");
            HiAnalyticsReport.getInstance().report(activity);
        }
        logoutEndListener = listener;
        currentLogoutType = type;
        // Clear leftovers from an earlier run so only this logout's results are counted.
        pendingResults.clear();
        cancelMaxTimer();

        Logger.info("LogoutTool", "logout type:" + type);
        // Paired with NotifyJumpSwitch.exitJump() in endLogout(), which runs once the logout
        // finishes.
        NotifyJumpSwitch.enterJump();

        // 注销逻辑
        logoutAllServices();

    }

    private static synchronized void logoutAllServices() {
        Logger.info("LogoutTool", "beginLogoutAllService");

        // 启动最大时长定时器，超时后尚未返回结果的服务按失败处理
        startMaxTimer();
        markVsimPending();
        // Emptiness is sampled before the exit call because exitVsim() can fill the map and
        // complete synchronously; checking afterwards would then run a second completion on the
        // already cleared map.
        boolean emptyWaitingResult = pendingResults.isEmpty();

        // 退出vsim的服务
        logoutVsimIfNeeded();

        // With nothing registered, no callback will ever arrive, so completion is checked
        // directly.
        if (emptyWaitingResult) {
            checkLogoutComplete();
        }
    }

    /**
     * Checks the same two conditions as markVsimPending(), so the exit is requested for the entry
     * registered there.
     */
    private static void logoutVsimIfNeeded() {
        if (!VSim.getInstance().isVSimEnabled()) {
            return;
        }
        // 8：退出vsim的服务
        if (!hasFlag(currentLogoutType, 8)) {
            // 没有vsim退出
            return;
        }
        exitVsim();
    }

    private static void markVsimPending() {
        if (!VSim.getInstance().isVSimEnabled()) {
            return;
        }
        // 8：退出vsim的服务，先登记为等待结果
        if (hasFlag(currentLogoutType, 8)) {
            // null marks VSim as waiting; checkLogoutComplete() returns early while any value is
            // null.
            pendingResults.put(8, null);
        }
    }

    // 退出VSim
    private static synchronized void exitVsim() {
        // VSim Exit
        if (VSimContext.getInstance().isInitialized() && VSim.getInstance().isVSimEnabled()) {
            // The outcome arrives through this listener, which fills the map entry for key 8.
            VSim.getInstance().getController().exitVSim(new ResultListener() {
                                @Override
                                public void onSuccess(Object rspObj) {
                                    // A null rspObj stores null, which leaves VSim waiting until
                                    // the max timer marks it false.
                                    handleExitResult((Boolean) rspObj);
                                }

                                @Override
                                public void onFailure() {
                                    Logger.error("LogoutTool", "exitVsim run timeout.");
                                    handleExitResult(false);
                                }

                                /**
                                 * 退出VSim接口接收异步回调结果。
                                 *
                                 * @param result true 成功,  false 失败
                                 */
                                public void handleExitResult(Boolean result) {
                                    pendingResults.put(8, result);
                                    Logger.info("LogoutTool", "logout vsim:" + result);
                                    checkLogoutComplete();
                                }
            }, 15 * 10000);
        } else {
            // An uninitialized VSim counts as success, so the logout can still complete.
            pendingResults.put(8, true);
            Logger.info("LogoutTool", "logout vsim 0: true,VSim is not init.");
            checkLogoutComplete();
        }
    }

    /**
     * Returns without acting while any entry is null; otherwise the result is true only if every
     * value is true. For example, {8: true} gives true and goes to dispatchExitApp(), while {8:
     * false} gives false and goes to endLogout() unless flag 16 is set. An empty map counts as
     * success.
     */
    private static synchronized void checkLogoutComplete() {
        boolean result = true;
        Collection<Boolean> waitingList = pendingResults.values();

        // 是否有服务post了退出请求
        if (!waitingList.isEmpty()) {
            for (Boolean res : waitingList) {
                if (null == res) {
                    return;
                }

                // Once result is false it stays false, but the loop keeps scanning so that a later
                // null still causes an early return; res is non-null here.
                if (result && res) {
                    continue;
                }
                result = false;
            }
        }

        // The listener hears the result before any exit step runs; endLogout() drops it
        // afterwards.
        if (logoutEndListener != null) {
            Logger.info("LogoutTool", "end logout callback");
            logoutEndListener.onLogoutEnd(result);
        }

        // 16：退出失败时也不等待，继续后续流程
        if (result || hasFlag(currentLogoutType, 16)) {
            dispatchExitApp();
        } else {
            endLogout();
        }
    }

    private static synchronized void dispatchExitApp() {
        // 2：在主线程先结束所有页面
        if (hasFlag(currentLogoutType, 2)) {
            Handler handler = new Handler(ContextUtils.getApplicationContext().getMainLooper());

            // The broadcast and endLogout() run inside the posted Runnable, so currentLogoutType
            // stays set until then and sendExitAppBroadcast() can still read its flags; logout()
            // calls made in between are rejected.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    BaseActivity.finishAllActivities();
                    sendExitAppBroadcast();
                }
            });
        } else {
            sendExitAppBroadcast();
        }
    }

    private static synchronized void sendExitAppBroadcast() {
        // 1：发送退出应用广播
        if (hasFlag(currentLogoutType, 1)) {
            Logger.debug("LogoutTool", "send exit app broadcast!");
            BroadcastUtils.sendLocalBroadcastAction("exit_app_broadcast");
        }

        // Reached whether or not the broadcast was sent.
        endLogout();
    }

    private static synchronized void endLogout() {
        Logger.info("LogoutTool", "end logout");
        NotifyJumpSwitch.exitJump();
        pendingResults.clear();
        logoutEndListener = null;
        // Resetting the type to null is what lets the next logout() start.
        currentLogoutType = null;
        cancelMaxTimer();
    }

    private static synchronized void startMaxTimer() {
        // Cancelling first leaves at most one alarm and one receiver active.
        cancelMaxTimer();

        registerMaxTimerReceiver();

        final TAlarmManager alarmManager = TAlarmManager.getInstance(ContextUtils.getApplicationContext());
        // cancelMaxTimer() rebuilds the same tag, action and package, so its PendingIntent matches
        // this one and cancels this alarm.
        int requestCode = alarmManager.getAlarmId(LOGOUT_MAX_TIMER_TAG);
        Intent intent = new Intent(LOGOUT_MAX_TIMER_RECEIVER_ACTION);
        // setPackage limits delivery of the alarm broadcast to this app.
        intent.setPackage(ContextUtils.getApplicationContext().getPackageName());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(ContextUtils.getApplicationContext(), requestCode, intent,
            PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.startAlarm(pendingIntent, MAX_TIMEOUT);
    }

    private static synchronized void cancelMaxTimer() {
        final TAlarmManager alarmManager = TAlarmManager.getInstance(ContextUtils.getApplicationContext());
        int requestCode = alarmManager.getAlarmId(LOGOUT_MAX_TIMER_TAG);
        Intent intent = new Intent(LOGOUT_MAX_TIMER_RECEIVER_ACTION);
        intent.setPackage(ContextUtils.getApplicationContext().getPackageName());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(ContextUtils.getApplicationContext(), requestCode, intent,
            PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancelAlarm(pendingIntent);
        unregisterMaxTimerReceiver();
    }

    private static synchronized boolean hasFlag(LogoutType type, int flag) {
        // Bit test: LOGOUT_IMEDIATELY has the value 3, so flag 2 gives 3 & 2 = 2 (set) and flag 8
        // gives 3 & 8 = 0 (not set); a null type has no flags.
        return type != null && (type.value() & flag) == flag;
    }

    private static synchronized void registerMaxTimerReceiver() {
        unregisterMaxTimerReceiver();

        maxTimerReceiver = new SuperSafeBroadcastReceiver() {
            @Override
            public void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String action) {
                // Unregisters itself so the timeout is handled only once.
                BroadcastUtils.unregisterReceiver2(this);

                // 超时设置为结果失败
                for (Map.Entry<Integer, Boolean> entry : pendingResults.entrySet()) {
                    // Only still-waiting entries become false; results already reported keep their
                    // values.
                    if (entry != null && entry.getValue() == null) {
                        entry.setValue(false);
                    }
                }

                // 检查登出完成
                checkLogoutComplete();
            }

            @Override
            public String getTag() {
                return "LogoutTool";
            }
        };
        BroadcastUtils.registerReceiverWithFilter(maxTimerReceiver,
            new IntentFilter(LOGOUT_MAX_TIMER_RECEIVER_ACTION), null);
    }

    private static synchronized void unregisterMaxTimerReceiver() {
        if (maxTimerReceiver != null) {
            BroadcastUtils.unregisterReceiver2(maxTimerReceiver);
            maxTimerReceiver = null;
        }
    }
}
