/*
 * Registers a broadcast receiver on the application context for screen on and off, and forwards
 * each event to the listener given at construction. The started flag makes start and stop
 * idempotent: a repeat start does not register twice, and a stop before any start does not
 * unregister a receiver the platform never registered.
 */
package com.huawei.feedskit.data.screen;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.huawei.hicloud.download.utils.ContextUtils;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;

/**
 * Tells its listener when the screen turns on or off, while started.
 */
public class ScreenStateMonitor {
    private final ScreenStateListener listener;
    private boolean started;

    private final SafeBroadcastReceiver receiver = new SafeBroadcastReceiver() {
        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            // Null intents and other actions are ignored. The listener runs on the main thread,
            // because no handler is given at registration.
            if (intent == null) {
                return;
            }
            if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                listener.doScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                listener.doScreenOff();
            }
        }
    };

    /**
     * Hears the screen turn on and off.
     */
    public interface ScreenStateListener {
        void doScreenOn();

        void doScreenOff();
    }

    public ScreenStateMonitor(ScreenStateListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (!started) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            // The application context keeps the registration independent of any activity, and it
            // lasts until stop.
            ContextUtils.getApplicationContext().registerReceiver(receiver, filter);
            started = true;
        }
    }

    public void stop() {
        if (started) {
            // Reached only while registered, since unregistering a receiver that is not registered
            // is rejected by the platform.
            ContextUtils.getApplicationContext().unregisterReceiver(receiver);
            started = false;
        }
    }
}
