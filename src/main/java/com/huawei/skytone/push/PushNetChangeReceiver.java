/*
 * Singleton connectivity-change receiver that keeps asking the push agent for a token until one is
 * stored. Each connectivity broadcast with an empty token store triggers a request, and the first
 * broadcast that finds a token unregisters this receiver from NetworkManager. PushTimeReceiver
 * registers it, so this retry loop starts only after that timer fires with no token.
 */
package com.huawei.skytone.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.huawei.android.pushagent.PushManager;
import com.huawei.cloudwifi.network.NetworkManager;
import com.huawei.cloudwifi.util.AppContext;
import com.huawei.cloudwifi.util.CommonUtils;
import com.huawei.cloudwifi.util.log.HwLogger;

/**
 * receiver netWork change broadcast
 */
public final class PushNetChangeReceiver extends BroadcastReceiver {
    /**
     * One shared instance lets PushTimeReceiver register, and this class unregister, the very same
     * object.
     */
    private static final PushNetChangeReceiver instance = new PushNetChangeReceiver();

    private PushNetChangeReceiver() {
        // do nothing
    }

    /**
     * get PushNetChangeReceiver reference.
     *
     * @return PushNetChangeReceiver
     */
    public static synchronized PushNetChangeReceiver getInstance() {
        return instance;
    }

    /**
     * when receive the push network changed broadcast.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!CommonUtils.isOwnerUser() || intent == null) {
            return;
        }

        String action = intent.getAction();
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
            HwLogger.info("PushNetChangReceiver", (Object) "<an> receiver the push network change broadcast...");
            if (TextUtils.isEmpty(PushTokenStore.getToken())) {
                HwLogger.info("PushNetChangReceiver", (Object) "<an> network change broadcast request Token...");
                // Nothing waits for the token here; if the store is still empty at the next
                // connectivity change, another request is made.
                PushManager.requestToken(AppContext.getContext());
            } else {
                boolean result = false;
                // With no NetworkManager instance, result stays false and the receiver stays
                // registered, so the next broadcast tries to unregister again.
                if (NetworkManager.getInstance() != null) {
                    result = NetworkManager.getInstance().unregisterReceiver(instance);
                }
                HwLogger.info("PushNetChangReceiver", (Object) ("<an> network change broadcast unRegister: " + result));
            }
        }
    }
}
