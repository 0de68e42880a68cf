/*
 * Process-wide singleton that fans broadcasts out: callers register a receiver with its filter,
 * and handleIntent passes each intent to every receiver whose filter lists the action, in
 * registration order. The map is guarded by the instance lock. Dispatch runs on a snapshot outside
 * that lock, so receivers may register or unregister during onReceive without a
 * ConcurrentModificationException; such changes apply from the next intent.
 */
package com.huawei.cloudwifi.network;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import com.huawei.cloudwifi.util.log.Logger;
import com.huawei.skytone.framework.ability.context.ContextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Hands the network broadcasts that NetworkReceiver gets to the receivers registered here, each
 * with the filter whose actions it takes.
 */
public final class NetworkManager {
    private static final NetworkManager INSTANCE = new NetworkManager();

    private final Map<BroadcastReceiver, IntentFilter> receivers = new LinkedHashMap<>();

    private NetworkManager() {
    }

    public static NetworkManager getInstance() {
        return INSTANCE;
    }

    public synchronized void registerReceiver(IntentFilter filter, BroadcastReceiver receiver) {
        if (filter != null && receiver != null) {
            // Receivers are the keys, so registering the same receiver again replaces its filter
            // but keeps its original place in the order. Null arguments are ignored silently.
            receivers.put(receiver, filter);
        }
    }

    /**
     * @return whether the receiver was registered
     */
    public synchronized boolean unregisterReceiver(BroadcastReceiver receiver) {
        return receivers.remove(receiver) != null;
    }

    public void handleIntent(Intent intent) {
        String action = intent.getAction();
        Map<BroadcastReceiver, IntentFilter> copy;
        synchronized (this) {
            copy = new LinkedHashMap<>(receivers);
        }
        for (Map.Entry<BroadcastReceiver, IntentFilter> entry : copy.entrySet()) {
            // Only the action is matched; the filter's categories and data are not checked. An
            // intent without an action reaches nobody. Receivers get the context from
            // ContextUtils, not the one the broadcast arrived on.
            if (action != null && entry.getValue().hasAction(action)) {
                Logger.debug("NetworkManager", "dispatch:" + action);
                entry.getKey().onReceive(ContextUtils.getContext(), intent);
            }
        }
    }
}
