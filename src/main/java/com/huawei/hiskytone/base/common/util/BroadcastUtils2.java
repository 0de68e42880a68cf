/*
 * Wraps the app's broadcast registration and sending. Callers can choose in-process local
 * broadcasts, app-wide receivers guarded by BROADCAST_PERMISSION, unguarded receivers, or
 * package-change receivers, all through the context from ApplicationContextHolder. On Android N
 * and later, a request for the connectivity-change action is left out of the filter. A
 * default-network callback is registered instead, kept in netCallbacks keyed by receiver, and it
 * replays network gain and loss as synthetic connectivity intents on the main thread. Receivers
 * registered via registerProtectedReceiver or registerPublicReceiver are released with
 * unregisterNetworkAwareReceiver, which removes any such callback too.
 */
package com.huawei.hiskytone.base.common.util;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.ConnectivityManager.NetworkCallback;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;

import java.util.HashMap;

/**
 * BroadcastUtils
 */
public abstract class BroadcastUtils2 {
    /**
     * PERMISSION_EXCEPTION_ID
     */
    public static final String PERMISSION_EXCEPTION_ID = "permission_exception_id";

    /**
     * PERMISSION_EXCEPTION_ACTION
     */
    public static final String PERMISSION_EXCEPTION_ACTION = "permission_exception_action";

    private static final String TAG = "BroadcastUtils";

    /**
     * Receivers registered with this permission only accept broadcasts from senders holding it,
     * and protected sends only reach receivers that hold it.
     */
    private static final String BROADCAST_PERMISSION = "com.huawei.skytone.BROADCAST";

    /**
     * Maps each receiver that asked for the connectivity action on N or later to the callback
     * standing in for it. unregisterNetworkAwareReceiver checks this map to decide whether a
     * callback must also be unregistered. The map is not synchronized.
     */
    private static final HashMap<BroadcastReceiver, NetworkCallback> netCallbacks = new HashMap<>(4);

    /**
     * register receivers of package change.
     *
     * @param receiver receiver
     */
    public static void registerPackageReceiver(BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package add and remove broadcasts carry a package: data URI, so without this scheme the
        // filter would match none of them.
        filter.addDataScheme("package");

        // A null permission takes the plain registerReceiver path, so any sender can deliver these
        // broadcasts.
        registerReceiverWithPermission(receiver, filter, null);
    }

    /**
     * Register local receiver.
     *
     * @param receiver receiver
     * @param filter   filter
     */
    public static void registerLocalReceiver(SuperSafeBroadcastReceiver receiver, IntentFilter filter) {
        if (receiver == null) {
            return;
        }

        if (filter == null) {
            return;
        }

        // A local registration only sees intents sent through LocalBroadcastManager in this
        // process, such as via sendLocalBroadcast, never system or cross-app broadcasts.
        LocalBroadcastManager.getInstance(ApplicationContextHolder.getContext()).registerReceiver(
                receiver, filter);
    }

    /**
     * Register local receiver for actions.
     *
     * @param receiver receiver
     * @param actions  actions
     */
    public static void registerLocalReceiverForActions(SuperSafeBroadcastReceiver receiver, String... actions) {
        if (receiver == null) {
            return;
        }
        // An empty action list registers nothing rather than a receiver with an empty filter.
        if (actions == null || actions.length == 0) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        registerLocalReceiver(receiver, filter);
    }

    private static void registerNetworkCallback(SuperSafeBroadcastReceiver receiver) {
        Context context = ApplicationContextHolder.getContext();
        if (context == null) {
            return;
        }
        // Below N nothing is registered here; this method is only reached after the same version
        // check in registerReceiverInternal.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 创建一个NetworkRequest，请求指定网络接收能力（web流量，匿名网络等）的网络
            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
            if (cm == null) {
                return;
            }

            // The entry is stored before registering so unregisterNetworkAwareReceiver can later
            // find and remove this callback for the same receiver.
            NetworkChangeCallback callback = new NetworkChangeCallback(context, receiver);
            netCallbacks.put(receiver, callback);
            // A default-network callback follows whichever network is the system default, so
            // onAvailable and onLost fire as that default changes or disappears, not for every
            // network.
            try {
                // 注册网络监听
                cm.registerDefaultNetworkCallback(callback);
            } catch (Exception e) {
                Logger2.error(TAG, "registerNetChangedReceiver exception");
                Logger2.debug(TAG, "registerNetChangedReceiver exception" + e.getMessage());
            }
        }
    }

    /**
     * register Protected receiver
     *
     * @param receiver receiver
     * @param actions  actions
     */
    public static void registerProtectedReceiver(SuperSafeBroadcastReceiver receiver, String... actions) {
        registerReceiverInternal(true, receiver, actions);
    }

    private static void registerReceiverInternal(boolean isProtected, SuperSafeBroadcastReceiver receiver,
            String... actions) {
        if (receiver == null) {
            return;
        }
        if (actions == null || actions.length == 0) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        boolean registerNetworkCallbackFlag = false;
        int version = Build.VERSION.SDK_INT;
        for (String action : actions) {
            // Example on N or later: actions {CONNECTIVITY_ACTION, "a"} give a filter holding only
            // "a" and set the flag. Below N, both actions go into the filter and no callback is
            // made.
            if (version >= Build.VERSION_CODES.N && ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                registerNetworkCallbackFlag = true;
            } else {
                filter.addAction(action);
            }
        }
        // The receiver is registered even when the filter ended up empty, because
        // unregisterNetworkAwareReceiver always calls context.unregisterReceiver for it.
        if (isProtected) {
            try {
                // The null scheduler delivers on the main thread, and only senders holding
                // BROADCAST_PERMISSION reach this receiver.
                ApplicationContextHolder.getContext().registerReceiver(receiver, filter, BROADCAST_PERMISSION, null);
            } catch (IllegalArgumentException e) {
                Logger2.debug(TAG, "vsim IllegalArgumentException: " + e.getMessage());
            }
        } else {
            try {
                ApplicationContextHolder.getContext().registerReceiver(receiver, filter);
            } catch (IllegalArgumentException e) {
                Logger2.debug(TAG, "vsim IllegalArgumentException: " + e.getMessage());
            }
        }
        // The callback is added after the context registration, and only on N or later, since the
        // flag is set only there.
        if (registerNetworkCallbackFlag) {
            registerNetworkCallback(receiver);
        }
    }

    /**
     * register Public receiver
     *
     * @param receiver receiver
     * @param actions  actions
     */
    public static void registerPublicReceiver(SuperSafeBroadcastReceiver receiver, String... actions) {
        registerReceiverInternal(false, receiver, actions);
    }

    /**
     * Register broadcast receiver with permission
     *
     * @param receiver   receiver
     * @param filter     filter
     * @param permission permission
     */
    public static void registerReceiverWithPermission(BroadcastReceiver receiver, IntentFilter filter,
            String permission) {
        if (receiver == null || filter == null) {
            return;
        }
        try {
            // An empty or null permission means no sender restriction.
            if (TextUtils.isEmpty(permission)) {
                ApplicationContextHolder.getContext().registerReceiver(receiver, filter);
            } else {
                ApplicationContextHolder.getContext().registerReceiver(receiver, filter, permission, null);
            }
        } catch (IllegalArgumentException e) {
            Logger2.error(TAG, "vsim IllegalArgumentException: " + e.getMessage());
        }
    }

    /**
     * Send broadcast action just with action.
     *
     * @param action action
     */
    public static void sendProtectedAction(String action) {
        sendActionInternal(action, null, true);
    }

    /**
     * Send broadcast intent just with intent.
     *
     * @param action action
     * @param intent intent can be null.
     */
    public static void sendProtectedIntent(String action, Intent intent) {
        sendActionInternal(action, intent, true);
    }

    /**
     * Send broadcast action with action.
     *
     * @param action       action
     * @param intent       can be null.
     * @param protectedBle isProtected.
     */
    private static void sendActionInternal(String action, Intent intent, boolean protectedBle) {
        // A missing action sends nothing, since an intent without an action would match no
        // action-based filter.
        if (TextUtils.isEmpty(action)) {
            return;
        }
        Intent initialIntent;
        if (intent == null) {
            initialIntent = new Intent();
        } else {
            // Copy the intent so the caller's object is not modified.
            initialIntent = new Intent(intent);
        }
        initialIntent.setAction(action);
        if (protectedBle) {
            // Protected sends reach only receivers holding BROADCAST_PERMISSION.
            sendProtectedBroadcast(initialIntent, BROADCAST_PERMISSION);
        } else {
            ApplicationContextHolder.getContext().sendBroadcast(initialIntent);
        }
    }

    /**
     * Send protected broadcast.
     *
     * @param intent       intent
     * @param reveiverPerm reveiverPerm
     */
    public static void sendProtectedBroadcast(Intent intent, String reveiverPerm) {
        if (intent == null) {
            Logger2.warn(TAG, "intent is null, please check.");
            return;
        }
        // Without a permission the broadcast is dropped, never sent unguarded.
        if (TextUtils.isEmpty(reveiverPerm)) {
            Logger2.warn(TAG, "permission is null, please check.");
            return;
        }

        ApplicationContextHolder.getContext().sendBroadcast(intent, reveiverPerm);
    }

    /**
     * Send local broadcast.
     * 注意：本地广播只能被应用内部的代码接收。
     *
     * @param intent intent
     */
    public static void sendLocalBroadcast(Intent intent) {
        if (intent == null) {
            return;
        }
        LocalBroadcastManager.getInstance(ApplicationContextHolder.getContext()).sendBroadcast(intent);
    }

    /**
     * Send local broadcast.
     * 注意：本地广播只能被应用内部的代码接收。
     *
     * @param action action
     */
    public static void sendLocalAction(String action) {
        if (TextUtils.isEmpty(action)) {
            return;
        }
        Intent intent = new Intent(action);
        sendLocalBroadcast(intent);
    }

    /**
     * Send local broadcast with action.
     * 注意：本地广播只能被应用内部的代码接收。
     *
     * @param action action
     * @param intent intent
     */
    public static void sendLocalActionIntent(String action, Intent intent) {
        if (TextUtils.isEmpty(action)) {
            return;
        }
        // Unlike the protected path, a passed intent is not copied: its action is overwritten on
        // the caller's own object before sending.
        if (intent == null) {
            intent = new Intent();
        }
        intent.setAction(action);
        LocalBroadcastManager.getInstance(ApplicationContextHolder.getContext()).sendBroadcast(intent);
    }

    /**
     * 注销广播接收器
     *
     * @param receiver 要注销的广播接收器
     */
    public static void unregisterLocalReceiver(BroadcastReceiver receiver) {
        if (receiver == null) {
            return;
        }

        try {
            // A failure here is logged, not thrown.
            LocalBroadcastManager.getInstance(ApplicationContextHolder.getContext()).unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            Logger2.error(TAG, "IllegalArgumentException:" + e.getMessage());
        }
    }

    /**
     * unregisterNetworkAwareReceiver
     *
     * @param receiver receiver
     */
    public static void unregisterNetworkAwareReceiver(SuperSafeBroadcastReceiver receiver) {
        Context context = ApplicationContextHolder.getContext();
        if (context == null) {
            return;
        }

        if (receiver == null) {
            return;
        }

        try {
            // Only receivers recorded in netCallbacks have a default-network callback. For them,
            // the context registration is removed first and then the callback.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (netCallbacks.containsKey(receiver)) {
                    context.unregisterReceiver(receiver);
                    NetworkCallback callback = netCallbacks.remove(receiver);
                    if (callback == null) {
                        return;
                    }

                    ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
                    if (cm != null) {
                        cm.unregisterNetworkCallback(callback);
                    }
                    return;
                }
            }
            // Receivers without a callback, and all receivers below N, take this plain path.
            // Unregistering one that was never registered raises IllegalArgumentException, which
            // is logged.
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            Logger2.error(TAG, "IllegalArgumentException:" + e.getMessage());
        }
    }

    /**
     * Stands in for the connectivity-change broadcast on N or later by calling the owning
     * receiver's onReceive on every default-network gain or loss. ConnectivityManager invokes
     * these methods off the main thread. Each call is therefore posted to a main-looper handler so
     * onReceive runs on the main thread, as it does for context-registered receivers.
     */
    @SuppressLint(value = "NewApi")
    private static class NetworkChangeCallback extends NetworkCallback {
        private final SuperSafeBroadcastReceiver receiver;
        private final Context context;
        private final Handler handler;

        private NetworkChangeCallback(Context context, SuperSafeBroadcastReceiver receiver) {
            this.context = context;
            this.receiver = receiver;
            this.handler = new Handler(Looper.getMainLooper());
        }

        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            Logger2.debug(TAG, "onAvailable");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The intent carries only the action and no connectivity extras, so the
                    // receiver must query the current network state itself.
                    receiver.onReceive(context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
                }
            });
        }

        @Override
        public void onLost(Network network) {
            super.onLost(network);
            Logger2.debug(TAG, "onLost");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Loss produces the same intent as availability, so the receiver cannot tell
                    // the two apart from the intent alone.
                    receiver.onReceive(context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
                }
            });
        }
    }
}
