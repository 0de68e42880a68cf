/*
 * A singleton that registers one connectivity receiver on the application context. Each intent the
 * receiver gets goes unchanged to the event center as event 3001. init may be called many times,
 * but only the first call registers.
 */
package com.huawei.feedskit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.huawei.feedskit.data.event.EventCenter;
import com.huawei.feedskit.utils.BroadcastUtils;

/**
 * The SDK start's system hook: turns the system's connectivity broadcasts into the feed's network
 * event (3001), which the SDK, the list and the detail pages listen to.
 */
final class SdkInitializer {
    private static final SdkInitializer INSTANCE = new SdkInitializer();

    private BroadcastReceiver networkReceiver;

    private SdkInitializer() {
    }

    static SdkInitializer getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized together with the null check, so two threads starting the SDK at once still
     * register only one receiver. Registering on the application context keeps the receiver from
     * being tied to the caller's activity.
     */
    synchronized void init(Context context) {
        if (networkReceiver != null) {
            return;
        }
        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                // The whole intent is sent, so listeners read its extras themselves.
                EventCenter.getInstance().send(3001, intent);
            }
        };
        BroadcastUtils.safeRegisterBroadcast(context.getApplicationContext(), networkReceiver,
            new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
