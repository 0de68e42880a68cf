/*
 * Handles the one-shot broadcast from the 3-second alarm armed in PushMsgManager.requestPushToken.
 * If PushUtils still has no token and the connectivity fallback is not yet registered, it
 * registers PushNetChangeReceiver and sets a flag. It then unregisters itself, whether or not that
 * happened. The flag is shared with PushNetChangeReceiver, which clears it on unregistering, and
 * every read and write of it goes through a static lock.
 */
package com.huawei.hiskytone.components.push;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;

public final class PushTimeReceiver extends SuperSafeBroadcastReceiver {
    public static final String PUSH_TIMER_RECEIVER_ACTION = "push_max_timer_receiver_action";
    private static final PushTimeReceiver instance = new PushTimeReceiver();
    /**
     * The lock is static while the flag is an instance field; with a single instance, it still
     * serialises every access to the flag.
     */
    private static Object lock = new Object() ;
    private boolean registerNetBroadcast = false;

    private PushTimeReceiver() {
    }

    public static PushTimeReceiver getInstance() {
        return instance;
    }

    /**
     * 执行动作
     *
     * @param context 上下文
     * @param intent  广播意图
     * @param action  广播类型
     */
    @Override
    public void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String action) {
        if (PUSH_TIMER_RECEIVER_ACTION.equals(intent.getAction())) {
            //定时任务到设置的时间了
            Logger.debug("PushTimeReceiver", "receiver the push timer broadcast...");
            // 仍没有token且未注册网络广播时，注册网络变化广播
            if (TextUtils.isEmpty(PushUtils.getToken()) && !isRegisterNetBroadcast()) {
                Logger.debug("PushTimeReceiver", "join in the netWork Task.");
                BroadcastUtils.registerReceiver2(PushNetChangeReceiver.getInstance()
                    , ConnectivityManager.CONNECTIVITY_ACTION);
                // The flag prevents a second registration of the network receiver when later
                // timers fire before a token arrives.
                setRegisterNetBroadcast(true);
            }

            // Self-unregistration happens on every timer broadcast, so each requestPushToken call
            // that finds no token registers this receiver anew.
            BroadcastUtils.unregisterReceiver2(instance);
        }

    }
    public boolean isRegisterNetBroadcast() {
        synchronized (lock) {
            return registerNetBroadcast;
        }
    }

    public void setRegisterNetBroadcast(boolean registerNetBroadcast) {
        synchronized (lock) {
            this.registerNetBroadcast = registerNetBroadcast;
        }
    }

    /**
     * 获取TAG
     *
     * @return TAG
     */
    @Override
    public String getTag() {
        return "PushTimeReceiver";
    }
}
