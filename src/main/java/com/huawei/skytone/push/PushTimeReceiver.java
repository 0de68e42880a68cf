/*
 * Singleton receiver for the push timer broadcast. When it fires and no push token is stored, it
 * registers PushNetChangeReceiver for connectivity changes so that each network change requests a
 * token. It then unregisters itself whether or not a token exists, so each registration handles
 * the timer once.
 */
package com.huawei.skytone.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.huawei.cloudwifi.network.NetworkManager;
import com.huawei.cloudwifi.util.CommonUtils;
import com.huawei.cloudwifi.util.ReceiverUtil;
import com.huawei.cloudwifi.util.log.HwLogger;

/**
 * alarm timer to start a network task
 */
public final class PushTimeReceiver extends BroadcastReceiver {
    /**
     * Single shared instance, so ReceiverUtil.unregister below removes the same object that was
     * registered.
     */
    private static final PushTimeReceiver instance = new PushTimeReceiver();

    private PushTimeReceiver() {
    }

    /**
     * get PushTimeReceiver reference.
     *
     * @return PushTimeReceiver
     */
    public static synchronized PushTimeReceiver getInstance() {
        return instance;
    }

    /**
     * on receive push timer alarm.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!CommonUtils.isOwnerUser()) {
            HwLogger.error("PushTimeReceiver", "application does not support current user");
            return;
        }

        if (intent != null && "push_max_timer_receiver_action".equals(intent.getAction())) {
            HwLogger.info("PushTimeReceiver", (Object) "<an> receiver the push timer broadcast...");
            if (TextUtils.isEmpty(PushTokenStore.getToken())) {
                HwLogger.info("PushTimeReceiver", (Object) "<an> join in the netWork Task.");
                IntentFilter netWorkIntentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
                NetworkManager netMgr = NetworkManager.getInstance();
                // If NetworkManager is unavailable the registration is skipped, and nothing
                // retries, because this receiver is removed right after.
                if (null != netMgr) {
                    netMgr.registerReceiver(netWorkIntentFilter, PushNetChangeReceiver.getInstance());
                }
            }
            // This runs for every matching action, even when a token already existed and no
            // network receiver was set up.
            ReceiverUtil.unregister(instance);
        }
    }
}
