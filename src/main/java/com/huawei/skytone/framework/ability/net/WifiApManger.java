package com.huawei.skytone.framework.ability.net;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.ability.concurrent.Action1;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;

/**
 * WifiApManger
 *
 */
public class WifiApManger {
    
    /**
     * Register a broadcast to monitor the state management of WiFi Ap.
     * @param context application context
     * @param callback return result
     */
    public void listenWifiApState(Context context, Action1<Boolean> callback) {
        WifiReceiver receiver = new WifiReceiver(callback);
        // Each call registers a new receiver and keeps no reference to it, so it is never
        // unregistered here and repeated calls give duplicate callbacks.
        context.registerReceiver(receiver, new IntentFilter("android.net.wifi.WIFI_AP_STATE_CHANGED"));
    }

    /**
     * Listen for universal broadcast of WiFi AP status changes, identify WiFi AP status
     *
     */
    static class WifiReceiver extends SuperSafeBroadcastReceiver {
        private Action1<Boolean> callback;

        /**
         * Constructor
         * @param callback callback method
         */
        public WifiReceiver(Action1<Boolean> callback) {
            this.callback = callback;
        }

        @Override
        public void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String action) {
            // A missing extra reads as 0, which matches neither branch and is ignored.
            int apState = intent.getIntExtra("wifi_state", 0);
            // Only state 13 reports true and only 10 reports false; every other value produces no
            // callback.
            if (apState == 13) {
                callback.perform(true);
            } else if (apState == 10) {
                callback.perform(false);
            }
        }
    }
}
