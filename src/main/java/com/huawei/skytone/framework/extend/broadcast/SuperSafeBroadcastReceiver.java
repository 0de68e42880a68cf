/*
 * Base receiver that screens each broadcast before passing it to a subclass. onReceiveMsg first
 * checks multi-user support, then a null intent, then a null action; any failure logs, calls
 * handleError and stops. Otherwise it builds a task that runs preCheck and, if that passes, hands
 * handleBroadCastReceive the intent wrapped in a SafeIntent. isNeedASync picks whether the task
 * runs inline or on a shared executor.
 */
package com.huawei.skytone.framework.extend.broadcast;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.secure.SafeIntent;
import com.huawei.skytone.framework.utils.SysUtils;

/**
 * 封装安全广播接收器
 *
 */
public abstract class SuperSafeBroadcastReceiver extends SafeBroadcastReceiver {
    private static final String TAG = "SuperSafeBroadcastReceiver";

    /**
     * Static, so every subclass instance queues its asynchronous work on this one executor.
     */
    private static final BroadcastExecutor EXECUTOR = new BroadcastExecutor();

    /**
     * 前置校验
     *
     * @param context 前置条件有效
     * @param intent  前置意图校验
     * @return true-校验通过
     */
    protected boolean preCheck(final Context context, final Intent intent) {
        return true;
    }

    /**
     * 校验失败的操作
     */
    protected void handleError() {
        return;
    }

    /**
     * 子类实现业务逻辑
     *
     * @param context 前置条件有效
     * @param intent  前置意图校验
     * @param action  intent的动作
     */
    protected abstract void handleBroadCastReceive(final Context context, @NonNull final Intent intent, @NonNull final String action);

    /**
     * 是否为异步处理，默认为false，建议不设置为true
     *
     * @param action intent的动作
     * @return true - 异步
     */
    protected boolean isNeedASync(@NonNull final String action) {
        return false;
    }

    /**
     * 返回当前类的订阅tag
     *
     * @return string tag
     */
    protected String getTag() {
        return TAG;
    }

    /**
     * 接收广播后操作
     *
     * @param context context
     * @param intent  广播意图
     */
    @Override
    public void onReceiveMsg(final Context context, final Intent intent) {
        // 非强制多用户启动，校验失败
        if (!SysUtils.checkMultiUser()) {
            Logger2.warn(getTag(), "SuperSafeBroadcastReceiver Warning, Application does not support current user");
            // Each early exit reports through handleError, which does nothing unless a subclass
            // overrides it.
            handleError();
            return;
        }

        // intent 非法
        if (intent == null) {
            Logger2.warn(getTag(), "SuperSafeBroadcastReceiver Warning,Receive intent is null!");
            handleError();
            return;
        }

        // action 非法
        final String action = intent.getAction();
        // Checked here so handleBroadCastReceive can rely on a non-null action.
        if (action == null) {
            Logger2.warn(getTag(), "SuperSafeBroadcastReceiver Warning,Receive action is null!");
            handleError();
            return;
        }

        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // preCheck runs inside the task, so for asynchronous actions it runs on the
                // executor thread.
                if (preCheck(context, intent)) {
                    handleBroadCastReceive(context, new SafeIntent(intent), action);
                } else {
                    // A failed preCheck is only logged; handleError is not called on this path.
                    Logger2.warn(getTag(), "SuperSafeBroadcastReceiver Warning,preCheck has not pass!");
                }
            }
        };

        // When true, onReceiveMsg returns before the subclass has handled the broadcast.
        if (isNeedASync(action)) {
            EXECUTOR.submit(runnable);
        } else {
            runnable.run();
        }
    }
}
