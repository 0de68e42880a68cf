/*
 * Wraps the framework's Context receiver registration and unregistration so that null arguments
 * and thrown exceptions end in a log entry and a null return instead of a crash, and wraps
 * LocalBroadcastManager for in-process receivers and broadcasts. The four safeRegisterBroadcast
 * overloads share one pattern: check context, receiver and filter, call the matching
 * Context.registerReceiver, and on any exception log the filter's actions through
 * buildFilterString. A null return cannot tell a rejected argument, a caught exception, a pre-O
 * device and a registration with no matching sticky intent apart. Context receivers are released
 * with safeUnregisterBroadcast and local ones with unregisterLocalReceiver.
 */
package com.huawei.hicloud.base.utils;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.huawei.hicloud.base.log.Logger;

public class BroadcastUtils {
    public static final String CLICK_NOTIFICATION = "com.huawei.browser.notifications.CLICK_NOTIFICATION";

    public static final String CLOSE_NOTIFICATION = "com.huawei.browser.notifications.CLOSE_NOTIFICATION";

    private static final String TAG = "BroadcastUtils";

    /**
     * Returns the sticky intent that Context.registerReceiver hands back, which is null when no
     * sticky broadcast matches the filter; that ordinary case is still logged as an error.
     */
    public static Intent safeRegisterBroadcast(Context context, BroadcastReceiver broadcastReceiver,
        IntentFilter intentFilter) {
        if (context == null || broadcastReceiver == null || intentFilter == null) {
            Logger.e(TAG, " sth null");
            return null;
        }
        try {
            Intent intent = context.registerReceiver(broadcastReceiver, intentFilter);
            if (intent == null) {
                Logger.e(TAG, " intent is  null");
            }
            return intent;
        } catch (Exception ex) {
            Logger.e(TAG, "registerReceiver got exception, filter: " + buildFilterString(intentFilter));
            return null;
        }
    }

    /**
     * Registers only on Android O and above; on older releases it returns null and the receiver is
     * not registered at all.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public static Intent safeRegisterBroadcast(Context context, BroadcastReceiver broadcastReceiver,
        IntentFilter intentFilter, int flag) {
        if (context == null || broadcastReceiver == null || intentFilter == null) {
            return null;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return context.registerReceiver(broadcastReceiver, intentFilter, flag);
            }
            return null;
        } catch (Exception ex) {
            Logger.e(TAG, "registerReceiver got exception, filter: " + buildFilterString(intentFilter));
            return null;
        }
    }

    /**
     * Only context, receiver and filter are null-checked; broadcastPermission and scheduler are
     * passed through as given.
     */
    public static Intent safeRegisterBroadcast(Context context, BroadcastReceiver broadcastReceiver,
        IntentFilter intentFilter, String broadcastPermission, Handler scheduler) {
        if (context == null || broadcastReceiver == null || intentFilter == null) {
            return null;
        }
        try {
            return context.registerReceiver(broadcastReceiver, intentFilter, broadcastPermission, scheduler);
        } catch (Exception ex) {
            Logger.e(TAG, "registerReceiver got exception, filter: " + buildFilterString(intentFilter));
            return null;
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    public static Intent safeRegisterBroadcast(Context context, BroadcastReceiver broadcastReceiver,
        IntentFilter intentFilter, String broadcastPermission, Handler scheduler, int flag) {
        if (context == null || broadcastReceiver == null || intentFilter == null) {
            return null;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return context.registerReceiver(broadcastReceiver, intentFilter, broadcastPermission, scheduler, flag);
            }
            return null;
        } catch (Exception ex) {
            Logger.e(TAG, "registerReceiver got exception, filter: " + buildFilterString(intentFilter));
            return null;
        }
    }

    /**
     * Joins the filter's action names, each followed by a space, for log messages: actions A and B
     * give "A B ", and a filter with no actions gives an empty string.
     */
    private static String buildFilterString(IntentFilter intentFilter) {
        StringBuilder actionStringBuilder = new StringBuilder();
        for (int cnt = 0; cnt < intentFilter.countActions(); cnt++) {
            actionStringBuilder.append(intentFilter.getAction(cnt));
            actionStringBuilder.append(" ");
        }
        return actionStringBuilder.toString();
    }

    /**
     * Returns silently when any argument is null or no actions are given; otherwise every action
     * goes into one new filter that is registered locally.
     */
    public static void registerLocalReceiver(Context context, BroadcastReceiver broadcastReceiver, String... actions) {
        if (broadcastReceiver == null || context == null || actions == null || actions.length == 0) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        registerLocalReceiver(context, broadcastReceiver, filter);
    }

    /**
     * Only receiver and filter are checked; context goes to LocalBroadcastManager.getInstance as
     * given.
     */
    public static void registerLocalReceiver(Context context, BroadcastReceiver broadcastReceiver, IntentFilter filter) {
        if (broadcastReceiver == null) {
            return;
        }
        if (filter == null) {
            return;
        }
        LocalBroadcastManager.getInstance(context).registerReceiver(broadcastReceiver, filter);
    }

    /**
     * Any IllegalArgumentException from LocalBroadcastManager is logged with its message and
     * swallowed.
     */
    public static void unregisterLocalReceiver(Context context, BroadcastReceiver broadcastReceiver) {
        if (broadcastReceiver == null || context == null) {
            return;
        }
        try {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcastReceiver);
        } catch (IllegalArgumentException ex) {
            Logger.e(TAG, "IllegalArgumentException:" + ex.getMessage());
        }
    }

    /**
     * A caller-supplied intent is modified in place, so its existing action is overwritten; a null
     * intent is replaced by a fresh one. A null or empty action, or a null context, sends nothing.
     */
    public static void sendLocalBroadcast(Context context, String action, Intent intent) {
        if (TextUtils.isEmpty(action)) {
            return;
        }
        if (context == null) {
            return;
        }
        if (intent == null) {
            intent = new Intent();
        }
        intent.setAction(action);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
     * registered; this catches that and any other exception, so a double unregister only logs.
     */
    public static void safeUnregisterBroadcast(Context context, BroadcastReceiver receiver) {
        if (context == null || receiver == null) {
            Logger.e(TAG, "param null");
            return;
        }
        try {
            context.unregisterReceiver(receiver);
        } catch (Exception ex) {
            Logger.e(TAG, "safeUnregisterBroadcast got exception");
        }
    }
}
