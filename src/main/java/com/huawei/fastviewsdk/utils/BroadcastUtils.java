/*
 * Registers broadcast receivers, logging and skipping instead of throwing when an argument is null
 * or registration fails.
 */
package com.huawei.fastviewsdk.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * 广播注册工具
 */
public final class BroadcastUtils {
    private static final String TAG = "BroadcastUtils";

    private BroadcastUtils() {
    }

    public static void registerReceiverWithFilter(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        registerReceiverWithFilter(context, receiver, filter, null);
    }

    /**
     * A null permission lets any sender deliver; a non-null one limits delivery to senders holding
     * that permission.
     */
    public static void registerReceiverWithFilter(Context context, BroadcastReceiver receiver, IntentFilter filter,
        String permission) {
        if (context == null || receiver == null || filter == null) {
            Logger2.warn(TAG, "register receiver with null argument");
            return;
        }
        try {
            // A null scheduler handler makes onReceive run on the main thread.
            context.registerReceiver(receiver, filter, permission, null);
        } catch (IllegalArgumentException | SecurityException e) {
            Logger2.error(TAG, "register receiver failed: " + e.getMessage());
        }
    }
}
