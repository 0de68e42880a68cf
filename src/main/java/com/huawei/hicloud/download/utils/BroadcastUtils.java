/*
 * Registers a broadcast receiver through the given Context, logging and returning null instead of
 * failing when an argument is null or registerReceiver throws.
 */
package com.huawei.hicloud.download.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.huawei.hicloud.base.log.Logger;

/**
 * 广播工具类
 *
 */
public class BroadcastUtils {
    private static final String TAG = "BroadcastUtils";

    /**
     * 安全的注册广播接受器
     */
    public static Intent safeRegisterBroadcast(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        Intent intent = null;
        if (context == null || receiver == null || filter == null) {
            Logger.e(TAG, " sth null");
            return intent;
        }
        try {
            intent = context.registerReceiver(receiver, filter);
            // registerReceiver returns the current sticky Intent matching the filter, or null when
            // there is none, so this branch logs, but the receiver is still registered.
            if (intent == null) {
                Logger.e(TAG, " intent is  null");
            }
        } catch (Exception exp) {
            Logger.e(TAG, "registerReceiver got exception, filter: " + buildFilterString(filter));
        }
        return intent;
    }

    /**
     * Every action in the filter is appended with a trailing space; a filter with no actions gives
     * an empty string.
     */
    private static String buildFilterString(IntentFilter filter) {
        StringBuilder filterInfo = new StringBuilder();
        for (int i = 0; i < filter.countActions(); i++) {
            filterInfo.append(filter.getAction(i)).append(" ");
        }
        return filterInfo.toString();
    }
}
