/*
 * One-shot handler for the 3-second alarm set by PushMsgManager.init: if no push token has arrived
 * by then, it registers PushNetChangeReceiver to retry on network changes. The
 * registerNetBroadcast flag, shared with PushNetChangeReceiver under a lock, keeps the network
 * receiver from being registered twice.
 */
package com.huawei.hiskytone.controller.impl.push;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.base.common.util.BroadcastUtils2;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;

/**
 * 推送定时器广播：定时器触发时仍无token，则注册网络变化广播
 */
public final class PushTimeReceiver extends SuperSafeBroadcastReceiver {
    /**
     * Used both as the alarm intent's action and as this receiver's registration filter.
     */
    public static final String PUSH_TIMER_RECEIVER_ACTION = "push_max_timer_receiver_action";

    private static final String TAG = "PushTimeReceiver";

    private static final PushTimeReceiver INSTANCE = new PushTimeReceiver();

    /**
     * True while PushNetChangeReceiver is registered; set here and cleared by
     * PushNetChangeReceiver once a token exists.
     */
    private boolean registerNetBroadcast = false;

    private final Object lock = new Object();

    private PushTimeReceiver() {
    }

    /**
     * get singleton instance
     *
     * @return instance
     */
    public static PushTimeReceiver getInstance() {
        return INSTANCE;
    }

    @Override
    protected void handleBroadCastReceive(Context context, @NonNull Intent intent,
                                              @NonNull String permission) {
        if (PUSH_TIMER_RECEIVER_ACTION.equals(intent.getAction())) {
            Logger2.debug(TAG, "receiver the push timer broadcast...");
            // When a token is already present, nothing is registered.
            if (TextUtils.isEmpty(PushUtils.getDeviceToken()) && !isRegisterNetBroadcast()) {
                Logger2.debug(TAG, "join in the netWork Task.");
                BroadcastUtils2.registerPublicReceiver(PushNetChangeReceiver.getInstance(),
                        ConnectivityManager.CONNECTIVITY_ACTION);
                setRegisterNetBroadcast(true);
            }
            // Runs for every timer broadcast, so this receiver handles at most one alarm per
            // registration.
            BroadcastUtils2.unregisterNetworkAwareReceiver(INSTANCE);
        }
    }

    /**
     * is registerNetBroadcast flag
     *
     * @return flag
     */
    public boolean isRegisterNetBroadcast() {
        // Locked because both receivers read and write the flag from their callbacks.
        synchronized (lock) {
            return registerNetBroadcast;
        }
    }

    /**
     * set registerNetBroadcast flag
     *
     * @param registerNetBroadcast flag
     */
    public void setRegisterNetBroadcast(boolean registerNetBroadcast) {
        synchronized (lock) {
            this.registerNetBroadcast = registerNetBroadcast;
        }
    }

    @Override
    protected String getTag() {
        return TAG;
    }

}
