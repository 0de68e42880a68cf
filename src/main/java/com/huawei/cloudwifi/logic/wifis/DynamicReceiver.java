/*
 * Handles broadcasts and, for the needSendContinueTraffic action, asks WifiStateMachine to process
 * message 10; other actions are only logged.
 */
package com.huawei.cloudwifi.logic.wifis;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;

public class DynamicReceiver extends SuperSafeBroadcastReceiver {
    public String getTag() {
        return "DynamicReceiver";
    }

    public void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String action) {
        Logger.d("DynamicReceiver", "received:" + action);
        if ("needSendContinueTraffic".equals(action)) {
            Handler mHandler = WifiStateMachine.getInstance().getHandler();
            // Skips sending when the state machine has no handler yet or already has message 5 or
            // 10 queued, so repeated broadcasts never stack duplicate message 10s.
            if (mHandler != null && !mHandler.hasMessages(5) && !mHandler.hasMessages(10)) {
                WifiStateMachine.getInstance().sendMessage(10);
            }
        }
    }
}
