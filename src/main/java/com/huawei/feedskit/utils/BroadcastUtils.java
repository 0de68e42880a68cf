/*
 * Wraps receiver registration and local broadcasting so that failures are logged instead of
 * thrown. The global overloads return the sticky intent or null, and skip the call when any
 * required argument is null. The local helpers build filters from action strings and send or
 * unregister through LocalBroadcastManager on the application context.
 */
package com.huawei.feedskit.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.hicloud.download.utils.ContextUtils;

public class BroadcastUtils {
    /**
     * 点击通知
     */
    public static final String CLICK_NOTIFICATION = "com.huawei.browser.notifications.CLICK_NOTIFICATION";
    /**
     * 关闭通知
     */
    public static final String CLOSE_NOTIFICATION = "com.huawei.browser.notifications.CLOSE_NOTIFICATION";
    private static final String LOG_TAG = "BroadcastUtils";

    /**
     * Returns null when arguments are missing, when registration throws or when no sticky
     * broadcast matches; callers can't tell these cases apart from the result.
     */
    public static Intent safeRegisterBroadcast(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        Intent intent = null;
        if (context != null && receiver != null && filter != null) {
            try {
                intent = context.registerReceiver(receiver, filter);
                if (intent == null) {
                    FeedsLogger.e(LOG_TAG, " intent is "
                            + " null");
                }
            } catch (Exception exception) {
                FeedsLogger.e(LOG_TAG, "registerReceiver got exception, filter: " + describeActions(filter));
            }
        } else {
            FeedsLogger.e(LOG_TAG, " sth null");
        }
        return intent;
    }

    /**
     * Below Oreo the flags overload never registers anything and returns null, so the receiver
     * will not get broadcasts on older versions.
     */
    public static Intent safeRegisterBroadcast(Context context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        Intent intent = null;
        if (context != null && receiver != null && filter != null) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent = context.registerReceiver(receiver, filter, flags);
                }
            } catch (Exception exception) {
                FeedsLogger.e(LOG_TAG, "registerReceiver got exception, filter: " + describeActions(filter));
            }
        }
        return intent;
    }

    /**
     * A null permission or a null scheduler is passed through as is; only context, receiver and
     * filter are checked.
     */
    public static Intent safeRegisterBroadcast(Context context, BroadcastReceiver receiver,
                                               IntentFilter filter, String broadcastPermission, Handler scheduler) {
        Intent intent = null;
        if (context != null && receiver != null && filter != null) {
            try {
                intent = context.registerReceiver(receiver, filter, broadcastPermission, scheduler);
            } catch (Exception exception) {
                FeedsLogger.e(LOG_TAG, "registerReceiver got exception, filter: " + describeActions(filter));
            }
        }
        return intent;
    }

    /**
     * Like the flags overload, this registers only on Oreo and later and returns null otherwise.
     */
    public static Intent safeRegisterBroadcast(Context context, BroadcastReceiver receiver, IntentFilter filter,
                                               String broadcastPermission, Handler scheduler, int flags) {
        Intent intent = null;
        if (context != null && receiver != null && filter != null) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent = context.registerReceiver(receiver, filter, broadcastPermission, scheduler, flags);
                }
            } catch (Exception exception) {
                FeedsLogger.e(LOG_TAG, "registerReceiver got exception, filter: " + describeActions(filter));
            }
        }
        return intent;
    }

    /**
     * Joins the filter's actions with trailing spaces for log messages, for example "A B ".
     */
    private static String describeActions(IntentFilter filter) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < filter.countActions(); i++) {
            sb.append(filter.getAction(i)).append(" ");
        }
        return sb.toString();
    }

    /**
     * Registering a Localized Broadcast Receiver
     *
     * @param receiver The dynamic broadcast receiver to register.
     * @param actions  observed action
     */
    public static void registerLocalReceiver(BroadcastReceiver receiver, String... actions) {
        // A missing receiver or an empty action list registers nothing, without logging.
        if (receiver == null || actions == null || actions.length == 0) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        registerLocalReceiver(receiver, filter);
    }

    public static void registerLocalReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (receiver == null || filter == null) {
            return;
        }
        // Uses the application context, so registration is not tied to any one activity's
        // lifetime.
        LocalBroadcastManager.getInstance(ContextUtils.getApplicationContext()).registerReceiver(receiver, filter);
    }

    public static void unregisterLocalReceiver(BroadcastReceiver receiver) {
        if (receiver != null) {
            try {
                LocalBroadcastManager.getInstance(ContextUtils.getApplicationContext()).unregisterReceiver(receiver);
            } catch (IllegalArgumentException exception) {
                FeedsLogger.e(LOG_TAG, "IllegalArgumentException:" + exception.getMessage());
            }
        }
    }

    /**
     * Send a local broadcast inside the process
     *
     * @param action broadcast action
     * @param intent intent to send; a new one is created if null
     */
    public static void sendLocalBroadcast(String action, Intent intent) {
        // An empty action sends nothing. A supplied intent has its action overwritten, so the
        // caller's object is changed.
        if (!TextUtils.isEmpty(action)) {
            if (intent == null) {
                intent = new Intent();
            }
            intent.setAction(action);
            LocalBroadcastManager.getInstance(ContextUtils.getApplicationContext()).sendBroadcast(intent);
        }
    }
}
