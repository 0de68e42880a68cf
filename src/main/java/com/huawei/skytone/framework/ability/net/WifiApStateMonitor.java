/*
 * Reports the hotspot turning on or off by registering a broadcast receiver for the access-point
 * state action and turning the state extra into a boolean callback. Each registerReceiver call
 * registers a separate receiver with its own callback.
 */
package com.huawei.skytone.framework.ability.net;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;

import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;

public class WifiApStateMonitor {

    public static final String EXTRA_WIFI_STATE = "wifi_state";

    /**
     * Compared with the integer in the "wifi_state" extra; the enabled value leads to true and the
     * disabled value to false.
     */
    private static final int STATE_AP_ENABLED = 13;

    private static final int STATE_AP_DISABLED = 10;

    private static final String WIFI_AP_STATE_ACTION = "android.net.wifi.WIFI_AP_STATE_CHANGED";

    public void registerReceiver(Context context, ResultCallback10<Boolean> callback){
        ApStateReceiver receiver = new ApStateReceiver(callback);
        IntentFilter filter = new IntentFilter(WIFI_AP_STATE_ACTION);
        context.registerReceiver(receiver, filter);
    }

    static class ApStateReceiver extends SuperSafeBroadcastReceiver {
        private final ResultCallback10<Boolean> callback;

        public ApStateReceiver(ResultCallback10<Boolean> callback){
            this.callback = callback;
        }

        @Override
        protected void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String action) {
            // A missing extra reads as 0, which matches neither constant, so no callback is made;
            // any state other than enabled or disabled is ignored as well.
            int state = intent.getIntExtra(EXTRA_WIFI_STATE, 0);
            if (state == STATE_AP_ENABLED) {
                callback.call(true);
            } else if (state == STATE_AP_DISABLED) {
                callback.call(false);
            }
        }
    }
}
