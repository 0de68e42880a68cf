/*
 * Base receiver that screens each broadcast before a subclass handles it. onReceive checks in turn
 * that the application supports the current user, that the intent exists and that it has an
 * action. The first failing check logs a warning under getTag(), calls handleError() and returns.
 * A broadcast that passes all three reaches handleBroadCastReceive as a SafeIntent together with
 * its action.
 */
package com.huawei.skytone.framework.extend.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.huawei.skytone.framework.extend.intent.SafeIntent;

import util.Logger;
import util.ApplicationUtils;

/**
 * 广播接收前的通用支撑函数，子类只用关注具体的广播接收任务
 *
 */
public abstract class BroadCastReceiverWrapper extends BroadcastReceiver {

    private static final String TAG = "BroadCastReceiverWrapper";

    /**
     * 广播接收处理，handleBroadCastReceive 为具体广播接受类需要实现的方法
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ApplicationUtils.isSupportCurrentUser()) {
            Logger.warn(getTag(), "BroadCastReceiverWrapper Warning, Application does not support current user");
            handleError();
            return ;
        }
        if (null == intent) {
            Logger.warn(getTag(), "BroadCastReceiverWrapper Warning,Receive intent is null!");
            handleError();
            return ;
        }

        final String act = intent.getAction();

        if (null == act) {
            Logger.warn(getTag(), "BroadCastReceiverWrapper Warning,Receive action is null!");
            handleError();
            return ;
        }
        // The checks above back the @NonNull promises on both arguments, and wrapping in
        // SafeIntent turns throwing extra reads into fallback values.
        handleBroadCastReceive(context, new SafeIntent(intent), act);
    }

    public String getTag() {
        return TAG;
    }

    /**
     * 业务异常是需要处理，可以直接重载
     */
    public void handleError() {

    }

    /**
     * 广播接收的具体处理
     */
    public abstract void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String act);

}
