/*
 * Filters incoming broadcasts before subclasses see them. onReceive drops a broadcast when the
 * current user is not supported, when the intent is null or when its action is null, logging a
 * warning under the subclass's tag each time. Only when all three checks pass does it hand the
 * intent and its action to handleAction.
 */
package com.huawei.cloudwifi.component.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.huawei.cloudwifi.util.CommonUtils;
import com.huawei.cloudwifi.util.log.HwLogger;

/**
 * 拦截非当前用户的广播的包装器，处理不同登录用户的应用不适用场景
 */
public abstract class BroadCastReceiverWrapper extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        //外层统一拦截，处理非法用户的操作
        if (!CommonUtils.isCurrentUserSupported()) {
            HwLogger.warn(getLogTag(), "BroadCastReceiverWrapper Warning, Application does not support current user");
            return;
        }

        // The user check runs first, so an unsupported user is rejected even when the intent is
        // null, and subclasses never receive a null intent or action.
        if (intent == null) {
            HwLogger.warn(getLogTag(), "BroadCastReceiverWrapper Warning,Receive intent is null!");
            return;
        }

        String action = intent.getAction();
        if (action == null) {
            HwLogger.warn(getLogTag(), "BroadCastReceiverWrapper Warning,Receive action is null!");
            return;
        }

        handleAction(context, intent, action);

    }

    protected abstract String getLogTag();

    protected abstract void handleAction(Context context, @NonNull Intent intent, @NonNull String action);
}
