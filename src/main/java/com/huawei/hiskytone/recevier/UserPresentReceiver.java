/*
 * Turns the user-present broadcast into event 27 on the shared Dispatcher, with no payload; other
 * headers are ignored.
 */
package com.huawei.hiskytone.recevier;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;

/**
 * 开屏事件的接收
 *
 */
public class UserPresentReceiver extends SuperSafeBroadcastReceiver {

    @Override
    public void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String header) {
        if (Intent.ACTION_USER_PRESENT.equals(header)) {
            Dispatcher.getInstance().notifyEvent(27, null);
        }
    }
}
