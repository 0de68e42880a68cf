/*
 * Singleton that turns connectivity broadcasts into dispatcher events. register creates a single
 * receiver and records a start timestamp. Each broadcast reaches handleAction through that
 * receiver. handleAction sends event 0 when the network is available and event 121 when it is not,
 * and it drops the first available-network event that arrives within five seconds of the
 * timestamp. register and unregister are synchronized, and each does nothing when the receiver is
 * already in the requested state.
 */
package com.huawei.hiskytone.base.common.broadcast;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.skytone.framework.utils.NetworkUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public final class BroadcastInterface {
    private static final BroadcastInterface INSTANCE = new BroadcastInterface();

    private static final String[] CONNECTIVITY_ACTIONS = new String[]{ConnectivityManager.CONNECTIVITY_ACTION};

    private InnerReceiver innerReceiver;

    /**
     * Stays 0 if the network was down whenever setInitialTimestamp ran, so the first check never
     * drops: now minus 0 is far above 5000 ms.
     */
    private long initialTimestamp = 0;

    /**
     * Spent by the first available-network event and never reset, so after unregister and register
     * again no event is dropped.
     */
    private AtomicBoolean firstCheck = new AtomicBoolean(true);

    private BroadcastInterface() {
    }

    public static BroadcastInterface getInstance() {
        return INSTANCE;
    }

    /**
     * Register broadcast interface
     */
    public synchronized void register() {
        if (innerReceiver == null) {
            // Recorded before the receiver is registered, so every broadcast it delivers is
            // compared against this value.
            setInitialTimestamp();

            innerReceiver = new InnerReceiver();
            BroadcastUtils.registerReceiver(innerReceiver, CONNECTIVITY_ACTIONS);
        }
    }

    /**
     * Unregister broadcast interface
     */
    public synchronized void unregister() {
        if (innerReceiver != null) {
            BroadcastUtils.unregisterReceiver(innerReceiver);
            innerReceiver = null;
        }
    }

    /**
     * Set initial timestamp
     */
    public void setInitialTimestamp() {
        if (NetworkUtils.isNetworkAvailable(ContextUtils.getContext())) {
            Logger.i("BroadcastInterface", "setInitialTimestamp set time");
            this.initialTimestamp = System.currentTimeMillis();
        }
    }

    private boolean shouldDropStartupEvent() {
        // Example: timestamp T and a first available event at T+3000 ms give 3000 < 5000, so it is
        // dropped. At T+6000 it would be sent instead. Either way, the single check is used up.
        if (firstCheck.compareAndSet(true, false)) {
            // only the first check may drop an event arriving within 5 seconds of the initial timestamp
            if (System.currentTimeMillis() - initialTimestamp < 5 * 1000L) {
                Logger.i("BroadcastInterface", "start time less than 5 seconds, drop!");
                return true;
            }
        }
        return false;
    }

    /**
     * handle the received broadcast action
     */
    public void handleAction(Context context, Intent intent, String action) {
        Logger.d("BroadcastInterface", "handle action: " + action);

        // The receiver always passes a non-null action, so this comparison cannot throw for
        // broadcasts delivered through it.
        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            boolean ret = NetworkUtils.isNetworkAvailable(ContextUtils.getContext());
            Logger.i("BroadcastInterface", "Current network available: " + ret);
            // The && short-circuits, so a broadcast reporting no network does not use up the first
            // check.
            if (ret && !shouldDropStartupEvent()) {
                Dispatcher.getInstance().send(0, null);
            }

            if (!ret) {
                Dispatcher.getInstance().send(121, null);
            }
        }
    }

    static class InnerReceiver extends SuperSafeBroadcastReceiver {

        private InnerReceiver() {
        }

        @Override
        public void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String action) {
            // Delegates to the singleton, so every delivery shares its timestamp and first-check
            // state.
            BroadcastInterface.getInstance().handleAction(context, intent, action);
        }

        @Override
        public String getTag() {
            return "BroadcastInterface";
        }
    }
}
