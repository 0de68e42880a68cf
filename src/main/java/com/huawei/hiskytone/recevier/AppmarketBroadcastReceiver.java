/*
 * Receives a broadcast and only logs its giftTime extra; it changes no state.
 */
package com.huawei.hiskytone.recevier;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;

/**
 * 应用市场下发的广播监听
 *
 */
public class AppmarketBroadcastReceiver extends SuperSafeBroadcastReceiver {

    @Override
    public void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String header) {
        // Defaults to 0 when the intent has no giftTime extra, so an absent value is logged as 0.
        int giftTime = intent.getIntExtra("giftTime", 0);
        Logger.info(getTag(), "marketReceiver giftTime:" + giftTime);
    }

    @Override
    public String getTag() {
        return "AppmarketBroadcastReceiver";
    }
}
