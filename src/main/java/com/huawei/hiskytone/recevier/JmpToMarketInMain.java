/*
 * Broadcast receiver whose handler ignores everything it receives; it only supplies its log tag.
 */
package com.huawei.hiskytone.recevier;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;

/**
 * Main进程跳转
 *
 */
public class JmpToMarketInMain extends SuperSafeBroadcastReceiver {
    @Override
    public void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String header) {
    }

    @Override
    public String getTag() {
        return "JmpToMarketInMain";
    }
}
