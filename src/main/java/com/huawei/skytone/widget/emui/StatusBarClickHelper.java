/*
 * Runs a caller-supplied action when the system broadcasts a status-bar click, for as long as the
 * helper is registered. register and unregister flip the shared registered flag with
 * compareAndSet, so repeated calls only log and the receiver is added or removed once per cycle.
 * The broadcast is accepted only from senders holding the status-bar click permission, and the
 * receiver still checks both the flag and the action before calling it. Set the action before
 * clicks are expected; a missing action only logs a warning.
 */
package com.huawei.skytone.widget.emui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.ability.concurrent.Action0;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;

import java.util.concurrent.atomic.AtomicBoolean;

public class StatusBarClickHelper {

    private static final String TAG = "StatusBarClickHelper";

    /**
     * Can be replaced at any time; the receiver reads the current value on each broadcast.
     */
    private Action0 onClickAction;

    private final SuperSafeBroadcastReceiver receiver = new SuperSafeBroadcastReceiver() {
        @Override
        public void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String action) {
            if (onClickAction == null) {
                Logger.warn(TAG, "handleBroadCastReceive: fail, onClickAction is null");
                return;
            }
            // Drops a broadcast delivered after unregister has already cleared the flag.
            if (!registered.get()) {
                Logger.warn(TAG, "handleBroadCastReceive:  fail, Has unregistered or Not registered yet");
                return;
            }
            onClickAction.call();
            Logger.debug(TAG, "handleBroadCastReceive:  success");
        }
    };
    /**
     * True from a successful register until the next successful unregister.
     */
    private final AtomicBoolean registered = new AtomicBoolean(false);
    private final Context context;

    public StatusBarClickHelper(@NonNull Context context) {
        this.context = context;
    }

    public void setOnClickAction(Action0 onClickAction) {
        this.onClickAction = onClickAction;
    }

    public void register() {
        // Of several concurrent calls only the first registers; the rest just log.
        if (registered.compareAndSet(false, true)) {
            context.registerReceiver(receiver,
                    new IntentFilter("com.huawei.intent.action.CLICK_STATUSBAR"),
                    "huawei.permission.CLICK_STATUSBAR_BROADCAST",
                    null);
        } else {
            Logger.debug(TAG, "register: has registered");
        }
    }

    public void unregister() {
        // Unregisters only when registered, so Context.unregisterReceiver never sees a receiver it
        // does not hold, which it would reject with an IllegalArgumentException.
        if (registered.compareAndSet(true, false)) {
            context.unregisterReceiver(receiver);
        } else {
            Logger.debug(TAG, "unregister: Has unregistered or Not registered yet");
        }
    }
}
