/*
 * Sends permission-guarded broadcasts through the application context, and adapts
 * ConnectivityManager network callbacks to a BroadcastReceiver by replaying them as
 * CONNECTIVITY_CHANGE intents on a Handler. A static map keyed by receiver can hold the callback
 * paired with each receiver.
 */
package com.huawei.skytone.framework.utils;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.text.TextUtils;

import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.HashMap;

public abstract class BroadcastUtils {
    private static final HashMap<BroadcastReceiver, ConnectivityManager.NetworkCallback> receiverMap = new HashMap<BroadcastReceiver, ConnectivityManager.NetworkCallback>(4);

    public static void sendBroadcast(Intent intent, String receiverPermission) {
        if (intent == null) {
            Logger.warn("BroadcastUtils", "intent is null, please check.");
            return;
        }

        // An empty permission stops the send, so every broadcast from here reaches only receivers
        // that hold that permission.
        if (TextUtils.isEmpty(receiverPermission)) {
            Logger.warn("BroadcastUtils", "permission is null, please check.");
            return;
        }

        ContextUtils.getApplicationContext2().sendBroadcast(intent, receiverPermission);
    }

    @SuppressLint("NewApi")
    static class VSimNetworkCallback extends ConnectivityManager.NetworkCallback {
        private Context context2;
        private BroadcastReceiver context;
        private Handler handler;

        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            Logger.buildHeader("BroadcastUtils", "onAvailable");
            // Network callbacks arrive on a ConnectivityManager thread, and posting moves
            // onReceive onto the handler's thread. handler, context and context2 must be set
            // before the callback is registered.
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    VSimNetworkCallback.this.context.onReceive(VSimNetworkCallback.this.context2, new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
                }
            });
        }

        @Override
        public void onLost(Network network) {
            super.onLost(network);
            Logger.buildHeader("BroadcastUtils", "onLost");
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    // Loss and availability post the same action with no extras, so the receiver
                    // must query the network state itself to tell them apart.
                    VSimNetworkCallback.this.context.onReceive(VSimNetworkCallback.this.context2, new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
                }
            });
        }
    }
}
