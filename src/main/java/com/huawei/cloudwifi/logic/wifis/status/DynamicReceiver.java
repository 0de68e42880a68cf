/*
 * Reacts to the needSendContinueTraffic broadcast by asking StatusManager to queue message 10; any
 * other action is only logged.
 */
package com.huawei.cloudwifi.logic.wifis.status;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.huawei.cloudwifi.util.log.Logger;

public class DynamicReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (null != intent) {
            String action = intent.getAction();
            Logger.debug("SDKDR", "received:" + action);
            if (!TextUtils.isEmpty(action)) {
                if ("needSendContinueTraffic".equals(action)) {
                    final Handler handler = StatusManager.getInstance().getHandler();
                    // Message 10 is sent only when the handler exists and neither message 5 nor 10
                    // is already queued, so a burst of broadcasts adds at most one message.
                    if (null != handler && !handler.hasMessages(5) && !handler.hasMessages(10)) {
                        StatusManager.getInstance().sendMessage(10);
                    }
                }
            }
        } else {
            Logger.info("SDKDR", "received intent is null!");
        }
    }
}
