/*
 * Forwards each received broadcast intent to NetworkManager.handleIntent, but only when
 * CommonUtils.isOwner() is true; a null intent or a non-owner call is only logged.
 */
package com.huawei.cloudwifi.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.huawei.cloudwifi.util.CommonUtils;
import com.huawei.cloudwifi.util.log.Logger;

public class NetworkReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (null != intent) {
            // The owner check runs before any work, so while isOwner() is false this receiver
            // never touches NetworkManager.
            if (CommonUtils.isOwner()) {
                Logger.debug("NetworkReceiver", "action:" + intent.getAction());
                NetworkManager.getInstance().handleIntent(intent);
            } else {
                Logger.debug("NetworkReceiver", "Receive is not Owner.error");
            }
        } else {
            Logger.debug("NetworkReceiver", "intent is null");
        }

    }
}
