/*
 * Repeats the push token request on each connectivity change while no token is held, and stops
 * listening once one exists. It is registered by PushTimeReceiver and shares that class's
 * registerNetBroadcast flag.
 */
package com.huawei.hiskytone.controller.impl.push;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.hive.core.Hive;
import com.huawei.hiskytone.base.common.util.BroadcastUtils2;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.skytone.hms.HmsService;

/**
 * 注册网络检测广播，当无网络时，需要在一段时间后去获取push key
 */
public final class PushNetChangeReceiver extends SuperSafeBroadcastReceiver {
    private static final String TAG = "PushNetChangReceiver";

    /**
     * Single instance, so the object that is registered is the same one that is unregistered.
     */
    private static final PushNetChangeReceiver INSTANCE = new PushNetChangeReceiver();

    private PushNetChangeReceiver() {
    }

    /**
     * get singleton instance
     *
     * @return instance
     */
    public static PushNetChangeReceiver getInstance() {
        return INSTANCE;
    }

    @Override
    protected void handleBroadCastReceive(Context context, @NonNull Intent intent,
                                              @NonNull String permission) {
        // Broadcasts with any other action are ignored.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            Logger2.debug(TAG, "receiver the push network change broadcast...");
            if (TextUtils.isEmpty(PushUtils.getDeviceToken())) {
                Logger2.debug(TAG, "network change broadcast request Token...");
                Hive.INST.route(HmsService.class).getDeviceToken();
            } else {
                // token从无到有后需要取消注册
                BroadcastUtils2.unregisterNetworkAwareReceiver(INSTANCE);
                // Cleared after unregistering so PushTimeReceiver can register this receiver again
                // on a later timer.
                PushTimeReceiver.getInstance().setRegisterNetBroadcast(false);
                Logger2.debug(TAG, "network change broadcast unRegister:true");
            }
        }
    }

    @Override
    protected String getTag() {
        return TAG;
    }
}
