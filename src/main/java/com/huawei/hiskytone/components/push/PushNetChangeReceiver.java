/*
 * Singleton connectivity listener for the push token fallback. PushTimeReceiver registers it when
 * the 3-second timer finds no token. On each connectivity broadcast it requests a token from
 * HmsService while PushUtils is empty. Once a token exists, it unregisters itself and clears
 * PushTimeReceiver's flag, so a later timer can register it again.
 */
package com.huawei.hiskytone.components.push;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.hive.core.Hive;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.skytone.hms.HmsService;

public final class PushNetChangeReceiver extends SuperSafeBroadcastReceiver {
    private static final PushNetChangeReceiver instance = new PushNetChangeReceiver();

    private PushNetChangeReceiver() {
    }

    public static PushNetChangeReceiver getInstance() {
        return instance;
    }

    /**
     * 执行动作
     *
     * @param context 上下文
     * @param intent 广播意图
     * @param action 广播类型
     */
    @Override
    public void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String action) {
        // The action is read from intent.getAction(), not from the action parameter; any other
        // action is ignored.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {

            Logger.debug("PushNetChangReceiver", "receiver the push network change broadcast...");
            if (TextUtils.isEmpty(PushUtils.getToken())) {
                Logger.debug("PushNetChangReceiver", "network change broadcast request Token...");
                Hive.INST.route(HmsService.class).getDeviceToken();
            } else {
                // Unregistering happens on the first connectivity broadcast after a token exists,
                // not when the token arrives. Clearing the flag afterwards is what lets
                // PushTimeReceiver register this receiver again.
                BroadcastUtils.unregisterReceiver2(instance);
                PushTimeReceiver.getInstance().setRegisterNetBroadcast(false);
                Logger.debug("PushNetChangReceiver", "network change broadcast unRegister:true");
            }
        }
    }

    /**
     * 获取TAG
     *
     * @return TAG
     */
    @Override
    public String getTag() {
        return "PushNetChangReceiver";
    }
}
