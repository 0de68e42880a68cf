/*
 * Listens for one broadcast action and, on each broadcast, posts a refresh request for channel
 * position 0 to EventCenter. It registers against the application context so it outlives any
 * activity. register and unregister share a flag under the object's lock, so repeated calls do
 * nothing.
 */
package com.huawei.feedskit.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.huawei.feedskit.data.event.EventCenter;
import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.feedskit.utils.BroadcastUtils;

/**
 * Reloads the feed when the system language changes: sends the force-refresh event (3364) for the
 * first channel, as clearing the data does. Guess: the cards come in the device's language.
 */
public class LocaleChangeReceiver extends BroadcastReceiver {
    private final Context context;
    private boolean registered;

    public LocaleChangeReceiver(Context context) {
        // Keeping the application context means unregister uses the same context that register
        // used, whatever context the caller passed in.
        this.context = context.getApplicationContext();
    }

    public synchronized void register(String action) {
        // A second register call, even with another action, is ignored until unregister runs.
        if (!registered) {
            BroadcastUtils.safeRegisterBroadcast(context, this, new IntentFilter(action));
            registered = true;
        }
    }

    public synchronized void unregister() {
        if (registered) {
            context.unregisterReceiver(this);
            registered = false;
        }
    }

    @Override
    public void onReceive(Context ctx, Intent intent) {
        FeedsLogger.info("LocaleChangeReceiver", "locale changed");
        Bundle bundle = new Bundle();
        bundle.putInt("channel_position", 0);
        bundle.putBoolean("isNeedRefresh", true);
        bundle.putBoolean("isNeedForceRefresh", true);
        EventCenter.getInstance().send(3364, bundle);
    }
}
