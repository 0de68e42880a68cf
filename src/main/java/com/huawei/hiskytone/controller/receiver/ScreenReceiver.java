/*
 * Turns the system screen-off, screen-on and user-present broadcasts into app events on
 * EventDispatcher, each with its own numeric event id and a null payload.
 */
package com.huawei.hiskytone.controller.receiver;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.base.common.util.BroadcastUtils2;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;

/**
 * 监听屏幕状态的广播消息
 *
 */

public class ScreenReceiver extends SuperSafeBroadcastReceiver {
    /**
     * 注册屏幕状态广播
     */
    public static void register() {
        // Each call creates and registers a new receiver. The constructor is private, so this is
        // the only way one is made.
        final ScreenReceiver receiver = new ScreenReceiver();
        BroadcastUtils2.registerProtectedReceiver(receiver, Intent.ACTION_SCREEN_ON, Intent.ACTION_SCREEN_OFF,
                Intent.ACTION_USER_PRESENT);
    }

    private ScreenReceiver() {

    }

    @Override
    protected void handleBroadCastReceive(Context context, @NonNull Intent intent,
            @NonNull final String action) {
        switch (action) {
            case Intent.ACTION_SCREEN_OFF:
                EventDispatcher.getInstance().notifyEvent(45, null);
                break;
            case Intent.ACTION_SCREEN_ON:
                EventDispatcher.getInstance().notifyEvent(1, null);
                break;
            case Intent.ACTION_USER_PRESENT:
                EventDispatcher.getInstance().notifyEvent(27, null);
                break;
            // Actions other than the three registered ones are ignored.
            default:
                break;
        }
    }
}
