/*
 * Turns the screen-off broadcast into event 45 on the shared Dispatcher, with no payload; other
 * headers are ignored.
 */
package com.huawei.hiskytone.recevier;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;

/**
 * 监听灭屏广播并分发对应事件
 *
 */
public class ScreenOffReceiver extends SuperSafeBroadcastReceiver {
    @Override
    public void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String header) {
        if (Intent.ACTION_SCREEN_OFF.equals(header)) {
            Dispatcher.getInstance().notifyEvent(45, null);
        }
    }
}
