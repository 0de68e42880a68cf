/*
 * Timer whose broadcast receiver calls a TimerListener when a NotifyConstance.timerAction
 * broadcast arrives with an "extral_timeid" extra equal to this timer's id, then unregisters
 * itself. The receiver reaches the id and listener through its owner field, so owner must be set
 * before any broadcast arrives.
 */
package com.huawei.hiskytone.base.service.notify.utils;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.hiskytone.base.service.notify.constants.NotifyConstance;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;

/**
 * 通知定时器。
 */
public class NotifyTimer {
    private static final String TIMER_ID_KEY = "extral_timeid";

    private long timerId;
    private TimerListener listener;

    /**
     * 定时触发监听器。
     */
    public interface TimerListener {
        /**
         * 定时触发时执行。
         */
        void onTimeout();
    }

    class TimeEndReceiver extends SuperSafeBroadcastReceiver {
        NotifyTimer owner;

        /**
         * Boxed so that null can mean never registered; unregister acts only when the value is
         * true.
         */
        private Boolean registered;

        public void unregister() {
            if (registered != null && registered) {
                BroadcastUtils.unregisterReceiver2(this);
                registered = false;
            }
        }

        @Override
        public String getTag() {
            return "TimeEndReceiver";
        }

        @Override
        public void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String action) {
            // Checked first, so a broadcast with no listener is dropped before the action or id is
            // read.
            if (owner.listener == null) {
                NotifyLog.logInfo(TimeEndReceiver.class.getSimpleName(), "TimerListener is null.");
                return;
            }
            if (!NotifyConstance.timerAction.equals(action)) {
                NotifyLog.logInfo(TimeEndReceiver.class.getSimpleName(),
                        "TimerListener failed,action e：" + action);
                return;
            }
            // A missing extra reads as Long.MIN_VALUE, which matches only if timerId holds that
            // same value.
            long timerID = intent.getLongExtra(TIMER_ID_KEY, Long.MIN_VALUE);
            if (timerID != owner.timerId) {
                NotifyLog.logInfo(TimeEndReceiver.class.getSimpleName(),
                        "TimerListener failed,TimerId e.BroadCast timeID:" + timerID + "|first TimerId:"
                                + owner.timerId);
                return;
            }
            owner.listener.onTimeout();
            // Setting the flag first lets unregister pass its check and call
            // BroadcastUtils.unregisterReceiver2 after the listener has run.
            registered = true;
            unregister();
        }
    }
}
