/*
 * Single process-wide receiver that reports connectivity broadcasts as NetworkEvent values, each
 * holding whether the network is connected when the broadcast is handled. Callers get the
 * instance, call register, and attach listeners through the base class.
 */
package com.huawei.fastviewsdk.framework.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.huawei.fastviewsdk.model.NetworkEvent;
import com.huawei.fastviewsdk.utils.BroadcastUtils;
import com.huawei.hicloud.base.utils.NetworkUtils;

public class NetworkChangeReceiver extends BaseReceiver<NetworkEvent> {

    private static final String ACTION_CONNECTIVITY = "android.net.conn.CONNECTIVITY_CHANGE";

    private boolean registered = false;

    private NetworkChangeReceiver() {
    }

    public static NetworkChangeReceiver getInstance() {
        return Holder.INSTANCE;
    }

    // 注册
    public void register(Context context) {
        // The flag makes repeat register calls no-ops, even with another context, and nothing here
        // clears it.
        if (registered) {
            return;
        }
        BroadcastUtils.registerReceiverWithFilter(context, this, new IntentFilter(ACTION_CONNECTIVITY));
        registered = true;
    }

    @Override
    protected NetworkEvent getEvent(Context context, Intent intent) {
        // The connected state is read from the context at handling time, not from the intent
        // extras.
        final boolean isConnected = NetworkUtils.isNetWorkConnected(context);
        return new NetworkEvent(isConnected);
    }

    /**
     * Holder interface defers creating the instance until getInstance first reads its field.
     */
    private interface Holder {
        NetworkChangeReceiver INSTANCE = new NetworkChangeReceiver();
    }
}
