/*
 * Registers and unregisters receivers against AppContext's context. register and its aliases use
 * LocalBroadcastManager, so those receivers hear only sendBroadcast calls from this process.
 * registerGlobal and its aliases register with the system for broadcasts from anywhere. Each kind
 * must be removed through its matching family of unregister methods. While AppContext has no
 * context, every call is skipped, and the register methods log a warning.
 */
package com.huawei.cloudwifi.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.huawei.cloudwifi.util.log.HwLogger;

/**
 * Registers receivers of the app: local ones on the in-process LocalBroadcastManager, global and
 * system ones on the application context.
 */
public final class ReceiverUtil {
    private static final String TAG = "ReceiverUtil";

    private ReceiverUtil() {
    }

    /**
     * Adds each given action to a new filter. Null varargs give a filter that lists no action.
     */
    private static IntentFilter filter(String... actions) {
        IntentFilter filter = new IntentFilter();
        if (actions != null) {
            for (String action : actions) {
                filter.addAction(action);
            }
        }
        return filter;
    }

    /**
     * Registers a receiver for in-app broadcasts of the given actions.
     *
     * @param receiver the receiver
     * @param actions its actions
     */
    public static void register(BroadcastReceiver receiver, String... actions) {
        Context context = AppContext.getContext();
        if (context == null || receiver == null) {
            HwLogger.warn(TAG, "register: no context or receiver");
            return;
        }
        // The registration lives only in this process's LocalBroadcastManager and receives intents
        // sent through sendBroadcast below, not system broadcasts.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter(actions));
    }

    /**
     * These four aliases behave exactly like register, so all of them register locally, whatever
     * their names say.
     */
    public static void registerLocalReceiver(BroadcastReceiver receiver, String... actions) {
        register(receiver, actions);
    }

    public static void registerReceiver(BroadcastReceiver receiver, String... actions) {
        register(receiver, actions);
    }

    public static void registerActionReceiver(BroadcastReceiver receiver, String... actions) {
        register(receiver, actions);
    }

    public static void registerActions(BroadcastReceiver receiver, String... actions) {
        register(receiver, actions);
    }

    /**
     * Unregisters a receiver registered by {@link #register}.
     *
     * @param receiver the receiver
     */
    public static void unregister(BroadcastReceiver receiver) {
        Context context = AppContext.getContext();
        if (context == null || receiver == null) {
            return;
        }
        // LocalBroadcastManager removes every local registration of this receiver and ignores a
        // receiver it doesn't know.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    /**
     * These aliases all unregister from LocalBroadcastManager, so they can't remove a
     * registerGlobal registration.
     */
    public static void unregisterLocalReceiver(BroadcastReceiver receiver) {
        unregister(receiver);
    }

    public static void unregisterReceiver(BroadcastReceiver receiver) {
        unregister(receiver);
    }

    public static void unregisterActionReceiver(BroadcastReceiver receiver) {
        unregister(receiver);
    }

    public static void unregisterActions(BroadcastReceiver receiver) {
        unregister(receiver);
    }

    /**
     * Registers a receiver for system-wide broadcasts of the given actions.
     *
     * @param receiver the receiver
     * @param actions its actions
     */
    public static void registerGlobal(BroadcastReceiver receiver, String... actions) {
        Context context = AppContext.getContext();
        if (context == null || receiver == null) {
            HwLogger.warn(TAG, "registerGlobal: no context or receiver");
            return;
        }
        // Registers on the application context kept by AppContext, so the registration is not tied
        // to a screen and lasts until it is unregistered. RECEIVER_EXPORTED lets broadcasts from
        // other apps reach the receiver.
        context.registerReceiver(receiver, filter(actions), Context.RECEIVER_EXPORTED);
    }

    /**
     * Both aliases register globally, exactly as registerGlobal does.
     */
    public static void registerGlobalReceiver(BroadcastReceiver receiver, String... actions) {
        registerGlobal(receiver, actions);
    }

    public static void registerSystemReceiver(BroadcastReceiver receiver, String... actions) {
        registerGlobal(receiver, actions);
    }

    /**
     * Unregisters a receiver registered by {@link #registerGlobal}.
     *
     * @param receiver the receiver
     */
    public static void unregisterGlobalReceiver(BroadcastReceiver receiver) {
        Context context = AppContext.getContext();
        if (context == null || receiver == null) {
            return;
        }
        try {
            // The platform throws IllegalArgumentException for a receiver it doesn't hold.
            // Catching it turns a double or mismatched unregister into only a warning.
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            HwLogger.warn(TAG, "unregisterGlobalReceiver: not registered");
        }
    }

    /**
     * Alias of unregisterGlobalReceiver, with the same tolerance of unknown receivers.
     */
    public static void unregisterSystemReceiver(BroadcastReceiver receiver) {
        unregisterGlobalReceiver(receiver);
    }

    /**
     * Sends an in-app broadcast.
     *
     * @param from the sender, for the log
     * @param intent the broadcast
     */
    public static void sendBroadcast(String from, Intent intent) {
        Context context = AppContext.getContext();
        if (context == null || intent == null) {
            return;
        }
        // Only the sender and the action are logged, not the extras.
        HwLogger.debug(TAG, "sendBroadcast from " + from + ": " + intent.getAction());
        // Delivery is asynchronous on the main thread and reaches only receivers added through
        // register. Receivers registered globally never see it.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
