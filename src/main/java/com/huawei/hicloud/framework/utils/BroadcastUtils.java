/*
 * Wraps receiver registration, unregistration and sending for in-process broadcasts through
 * LocalBroadcastManager and for system broadcasts through Context. Each safeRegisterBroadcast
 * overload rejects a null context, receiver or filter and calls registerReceiver. On an exception
 * it logs the filter's actions, built by buildFilterString, and returns null. A returned Intent is
 * whatever registerReceiver produced, typically a matching sticky broadcast. The two O-only
 * overloads also return null below API 26 without registering.
 */
package com.huawei.hicloud.framework.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.huawei.hicloud.log.Logger;

/**
 * Broadcast processing tool class
 *
 * Broadcast Toolbox
 */
public class BroadcastUtils {
    public static final String CLICK_NOTIFICATION = "com.huawei.browser.notifications.CLICK_NOTIFICATION";
    public static final String CLOSE_NOTIFICATION = "com.huawei.browser.notifications.CLOSE_NOTIFICATION";
    private static final String TAG = "BroadcastUtils";

    /**
     * Registers a local receiver for the given actions
     */
    public static void registerLocalReceiver(Context context, BroadcastReceiver receiver, String... actions) {
        // Returns silently on null or empty input, so no receiver is registered with an empty
        // filter.
        if (receiver == null || context == null || actions == null || actions.length == 0) {
            return;
        }

        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        // Delegates to the IntentFilter overload.
        registerLocalReceiver(context, receiver, filter);
    }

    @Nullable
    public static Intent safeRegisterBroadcast(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (context == null || receiver == null || filter == null) {
            Logger.e(TAG, " sth null");
            return null;
        }
        Intent intent = null;
        try {
            // registerReceiver returns null whenever no sticky broadcast matches, so the null log
            // below does not mean registration failed.
            intent = context.registerReceiver(receiver, filter);
            if (intent == null) {
                Logger.e(TAG, " intent is  null");
            }
        } catch (Exception e) {
            // If registration throws, intent stays null and only the filter's actions are logged.
            Logger.e(TAG, "registerReceiver got exception, filter: " + buildFilterString(filter));
        }
        return intent;
    }

    /**
     * Unregister broadcast receivers
     */
    public static void safeUnregisterBroadcast(@Nullable Context context, @Nullable BroadcastReceiver receiver) {
        if (context == null || receiver == null) {
            Logger.e(TAG, "param null");
            return;
        }
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException; the
            // catch turns that into a log entry.
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
            Logger.e(TAG, "safeUnregisterBroadcast got exception");
        }
    }

    /**
     * Within the sending app
     *
     * @param context the context
     * @param action the intent action
     * @param intent the intent
     */
    public static void sendLocalBroadcast(Context context, String action, Intent intent) {
        // Returns without sending when the action is empty or the context is null.
        if (TextUtils.isEmpty(action)) {
            return;
        }
        if (context == null) {
            return;
        }

        if (intent == null) {
            intent = new Intent();
        }
        // Overwrites any action already on the caller's intent; a null intent is replaced by a new
        // empty one.
        intent.setAction(action);
        // Delivered only to receivers registered with this process's LocalBroadcastManager.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Cancel Receive
     */
    public static void unregisterLocalReceiver(Context context, BroadcastReceiver receiver) {
        if (receiver == null) {
            return;
        }

        if (context == null) {
            return;
        }

        try {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            Logger.e(TAG, "IllegalArgumentException:" + e.getMessage());
        }
    }

    /**
     * flags are passed straight to the API 26 registerReceiver overload. Below O, nothing is
     * registered and null is returned.
     */
    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static Intent safeRegisterBroadcast(Context context, BroadcastReceiver receiver, IntentFilter filter,
                                               int flags) {
        if (context == null || receiver == null || filter == null) {
            return null;
        }
        try {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? context.registerReceiver(receiver, filter, flags)
                    : null;
        } catch (Exception e) {
            Logger.e(TAG, "registerReceiver got exception, filter: " + buildFilterString(filter));
        }
        return null;
    }

    public static void registerLocalReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (receiver == null) {
            return;
        }
        if (filter == null) {
            return;
        }
        // Registers with the process-wide local manager; unregisterLocalReceiver must be given the
        // same receiver object to undo it.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    @Nullable
    public static Intent safeRegisterBroadcast(@Nullable Context context, @Nullable BroadcastReceiver receiver,
                                               @Nullable IntentFilter filter, @Nullable String broadcastPermission, @Nullable Handler scheduler) {
        if (context == null || receiver == null || filter == null) {
            return null;
        }
        try {
            return context.registerReceiver(receiver, filter, broadcastPermission, scheduler);
        } catch (Exception e) {
            Logger.e(TAG, "registerReceiver got exception, filter: " + buildFilterString(filter));
        }
        return null;
    }

    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static Intent safeRegisterBroadcast(Context context, BroadcastReceiver receiver, IntentFilter filter,
                                               String broadcastPermission, Handler scheduler, int flags) {
        if (context == null || receiver == null || filter == null) {
            return null;
        }
        try {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? context.registerReceiver(receiver, filter, broadcastPermission, scheduler, flags)
                    : null;
        } catch (Exception e) {
            Logger.e(TAG, "registerReceiver got exception, filter: " + buildFilterString(filter));
        }
        return null;
    }

    /**
     * Joins the filter's action names, each followed by a space, for example "A B ", and is used
     * only in log messages.
     */
    private static String buildFilterString(IntentFilter filter) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < filter.countActions(); i++) {
            s.append(filter.getAction(i)).append(" ");
        }
        return s.toString();
    }
}
