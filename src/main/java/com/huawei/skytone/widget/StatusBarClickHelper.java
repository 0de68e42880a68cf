/*
 * Turns a system status-bar click broadcast into a call to a caller-supplied action. register and
 * unregister flip a shared atomic flag, so repeated calls of either are harmless. The receiver
 * checks the same flag and the action before acting. It drops broadcasts when no action is set or
 * when it is not registered. The action can be set before or after register.
 */
package com.huawei.skytone.widget;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;

import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 基于状态栏点击广播
 */
public class StatusBarClickHelper {
    private static final String TAG = "StatusBarClickHelper";
    /**
     * Runs onClickAction once for each received broadcast, but only while registered and only when
     * an action has been set.
     */
    private final SuperSafeBroadcastReceiver receiver = new SuperSafeBroadcastReceiver() {
        @Override
        protected void handleBroadCastReceive(final Context context,
                @NonNull final Intent intent, @NonNull final String action) {
            if (onClickAction == null) {
                Logger.warn(TAG, "handleBroadCastReceive: fail, onClickAction is null");
                return;
            }

            if (!registered.get()) {
                Logger.warn(TAG, "handleBroadCastReceive:  fail, Has unregistered or Not registered yet");
                return;
            }

            onClickAction.call();
            Logger.debug(TAG, "handleBroadCastReceive:  success");
        }
    };
    /**
     * True between a successful register and the next unregister. compareAndSet keeps each
     * transition to a single caller.
     */
    private final AtomicBoolean registered = new AtomicBoolean(false);
    private final Context context;
    private Action2 onClickAction;

    /**
     * 构造函数
     *
     * @param applicationContext 上下文
     */
    public StatusBarClickHelper(@NonNull final Context applicationContext) {
        this.context = applicationContext;
    }

    /**
     * 注册 携带权限申请 的 系统广播
     */
    public void register() {
        if (registered.compareAndSet(false, true)) {
            // Only senders holding the named permission can reach this receiver.
            context.registerReceiver(receiver,
                    new IntentFilter("com.huawei.intent.action.CLICK_STATUSBAR"),
                    "huawei.permission.CLICK_STATUSBAR_BROADCAST", null);
        } else {
            Logger.debug(TAG, "register: has registered");
        }
    }

    /**
     * 设置 状态栏点击事件的触发行为
     *
     * @param action 触发行为
     */
    public void setOnClickAction(Action2 action) {
        this.onClickAction = action;
    }

    /**
     * 取消注册 携带权限申请 的 系统广播
     */
    public void unregister() {
        if (registered.compareAndSet(true, false)) {
            // Unregistering only after a successful register keeps the receiver from being removed
            // twice or removed without ever being added.
            context.unregisterReceiver(receiver);
        } else {
            Logger.debug(TAG, "unregister: Has unregistered or Not registered yet");
        }
    }
}
