/*
 * Turns each connectivity broadcast it receives into one callback call: true for connected, false
 * when the broadcast reports no connectivity.
 */
package com.huawei.skytone.framework.ability.net;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;
import com.huawei.skytone.framework.ability.concurrent.Action1;

/**
 * 低于Android 7.0的版本使用的网络变更接口
 *
 */
class ConnectivityBroadcastReceiver extends SafeBroadcastReceiver {
        /**
         * Must be set before the first broadcast arrives; onReceiveMsg uses it without a null
         * check.
         */
        Action1 callback;

        /**
         * Every broadcast produces exactly one call, so repeated broadcasts of the same state give
         * repeated identical values.
         */
        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            // A missing extra counts as connected, so the callback gets true unless the broadcast
            // reports no connectivity.
            final boolean noConnectivity = intent.getBooleanExtra(
                    ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
            callback.perform(!noConnectivity);
        }
    }
