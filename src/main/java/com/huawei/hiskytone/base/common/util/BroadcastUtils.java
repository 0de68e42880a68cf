/*
 * Static helpers that send and register Android broadcasts in three scopes: app-wide through the
 * application context, app-wide guarded by the skytone permission, and inside this process through
 * LocalBroadcastManager. Sending copies the caller's intent, stamps the action on the copy, and
 * sends nothing when the action is empty. Registering by action list builds an IntentFilter. From
 * Android N on, a CONNECTIVITY_ACTION entry is left out of that filter and a default-network
 * callback is registered instead; it replays that action into the receiver on the main thread.
 * These callbacks are kept in a static map keyed by receiver, so such a receiver has to be
 * released through unregisterReceiver or unregisterReceiver2 for its callback to be dropped as
 * well.
 */
package com.huawei.hiskytone.base.common.util;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;

import java.util.HashMap;

/**
 * 此类提供一些广播相关的工具方法
 */
public abstract class BroadcastUtils {
    private static final String TAG = "BroadcastUtils";

    /**
     * The same permission serves both sending and registering. A receiver registered with it only
     * gets broadcasts from senders that hold it.
     */
    private static final String PERMISSION_SKYTONE_BC = "com.huawei.skytone.BROADCAST";

    /**
     * Holds the callback registered for each receiver that listed CONNECTIVITY_ACTION on Android N
     * or later. registerConnectivityCallback adds the entry and unregisterReceiver2 removes it.
     * Registering the same receiver twice replaces its entry.
     */
    private static final HashMap<BroadcastReceiver, ConnectivityManager.NetworkCallback> networkCallbacks =
        new HashMap<>(4);

    /**
     * 发送广播(没有权限)
     *
     * @param action 广播动作
     * @param intent 意图
     */
    public static void sendBroadcast2(String action, Intent intent) {
        // false picks a plain app-wide send without the skytone permission.
        sendBroadcastInternal(action, intent, false);
    }

    /**
     * 发送带权限的广播
     *
     * @param intent     intent
     * @param permission permission
     */
    /**
     * Sends the action app-wide without a permission, as sendBroadcast2 does.
     */
    public static void sendBroadcast(String action) {
        // With a null intent, sendBroadcastInternal builds an empty one that carries only the
        // action.
        sendBroadcast2(action, null);
    }

    /**
     * The older Wi-Fi classes send result codes as actions: the code's decimal string.
     */
    public static void sendBroadcast(int action) {
        // For example, the action 3 is sent as the action string "3".
        sendBroadcast(String.valueOf(action));
    }

    public static void sendBroadcast(String action, Intent intent) {
        // The intent is copied before the action is set, so the caller's intent keeps its own
        // action.
        sendBroadcast2(action, intent);
    }

    /**
     * Sends the intent under its own action; an intent without an action sends nothing.
     */
    public static void sendBroadcast(Intent intent) {
        if (intent == null) {
            return;
        }
        // An intent with no action gives an empty action, and sendBroadcastInternal then returns
        // without sending.
        sendBroadcast2(intent.getAction(), intent);
    }

    public static void registerReceiver(final SuperSafeBroadcastReceiver broadcastReceiver, final String... actions) {
        // Goes through registerReceiverInternal, so from Android N a CONNECTIVITY_ACTION entry
        // becomes a network callback.
        registerReceiver2(broadcastReceiver, actions);
    }

    public static void registerReceiver(SuperSafeBroadcastReceiver broadcastReceiver, IntentFilter filter) {
        // The filter is registered as given, with no callback substitution for
        // CONNECTIVITY_ACTION.
        registerReceiverWithFilter(broadcastReceiver, filter, null);
    }

    public static void registerReceiver(SuperSafeBroadcastReceiver broadcastReceiver, IntentFilter filter,
        String permission) {
        registerReceiverWithFilter(broadcastReceiver, filter, permission);
    }

    public static void unregisterReceiver(SuperSafeBroadcastReceiver broadcastReceiver) {
        // Also unregisters the network callback stored for this receiver, if it has one.
        unregisterReceiver2(broadcastReceiver);
    }

    public static void sendBroadcastWithPermission(Intent intent, String permission) {
        if (intent == null) {
            Logger.warn(TAG, "intent is null, please check.");
            return;
        }
        // An empty permission is refused rather than falling back to an unguarded send.
        if (TextUtils.isEmpty(permission)) {
            Logger.warn(TAG, "permission is null, please check.");
            return;
        }
        ContextUtils.getApplicationContext2().sendBroadcast(intent, permission);
    }

    /**
     * 在当前apk中发送广播
     *
     * @param intent 广播意图
     */
    public static void sendLocalBroadcast(Intent intent) {
        if (intent == null) {
            return;
        }
        // The intent is delivered only inside this process and is sent as passed, without being
        // copied.
        LocalBroadcastManager.getInstance(ContextUtils.getApplicationContext2()).sendBroadcast(intent);
    }

    /**
     * 在当前apk中发送广播
     *
     * @param action 广播动作
     */
    public static void sendLocalBroadcastAction(String action) {
        // A null or empty action sends nothing.
        if (TextUtils.isEmpty(action)) {
            return;
        }
        sendLocalBroadcast(new Intent(action));
    }

    /**
     * 在当前apk中发送广播
     *
     * @param action 广播动作
     * @param intent 广播意图
     */
    public static void sendLocalBroadcastWithAction(String action, Intent intent) {
        if (TextUtils.isEmpty(action)) {
            return;
        }

        if (intent == null) {
            // A null intent becomes an empty one, so only the action is sent.
            intent = new Intent();
        }

        // Unlike sendBroadcastInternal, this sets the action on the caller's own intent, which
        // keeps the new action afterwards.
        intent.setAction(action);
        LocalBroadcastManager.getInstance(ContextUtils.getApplicationContext2()).sendBroadcast(intent);
    }

    private static void sendBroadcastInternal(String action, Intent intent, boolean useSkytoneSignature) {
        if (TextUtils.isEmpty(action)) {
            return;
        }
        Intent intentToSend;
        if (intent == null) {
            intentToSend = new Intent();
        } else {
            // Copying leaves the caller's intent unchanged when setAction overwrites the action
            // below.
            intentToSend = new Intent(intent);
        }
        intentToSend.setAction(action);
        if (useSkytoneSignature) {
            // This path also applies sendBroadcastWithPermission's null and empty checks before
            // sending.
            sendBroadcastWithPermission(intentToSend, PERMISSION_SKYTONE_BC);
        } else {
            ContextUtils.getApplicationContext2().sendBroadcast(intentToSend);
        }
    }

    /**
     * 注册带权限的广播
     *
     * @param broadcastReceiver receiver
     * @param actions           actions
     */
    public static void registerPermissionReceiver(final SuperSafeBroadcastReceiver broadcastReceiver,
        final String... actions) {
        // true adds the skytone permission to the registration, so only senders holding it reach
        // the receiver.
        registerReceiverInternal(true, broadcastReceiver, actions);
    }

    /**
     * 注册广播(无权限)
     *
     * @param broadcastReceiver 广播接收者
     * @param actions           广播动作
     */
    public static void registerReceiver2(final SuperSafeBroadcastReceiver broadcastReceiver,
        final String... actions) {
        registerReceiverInternal(false, broadcastReceiver, actions);
    }

    /**
     * 注册apk内广播
     *
     * @param broadcastReceiver 广播接收者
     * @param actions           广播动作
     */
    public static void registerLocalReceiver(SuperSafeBroadcastReceiver broadcastReceiver, final String... actions) {
        if (broadcastReceiver == null) {
            return;
        }
        // With no actions, nothing is registered at all rather than a receiver with an empty
        // filter.
        if (actions == null || actions.length == 0) {
            return;
        }
        final IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        // Local registration takes every action as is, including CONNECTIVITY_ACTION, with no
        // network callback.
        registerLocalReceiverWithFilter(broadcastReceiver, filter);
    }

    /**
     * 使用IntentFilter注册apk内广播
     *
     * @param broadcastReceiver 广播接收者
     * @param filter            IntentFilter
     */
    public static void registerLocalReceiverWithFilter(SuperSafeBroadcastReceiver broadcastReceiver,
        IntentFilter filter) {
        if (broadcastReceiver == null) {
            return;
        }
        if (null == filter) {
            return;
        }

        LocalBroadcastManager.getInstance(ContextUtils.getApplicationContext2())
            .registerReceiver(broadcastReceiver, filter);
    }

    /**
     * 使用IntentFilter注册全局广播，权限为空时不带权限注册
     *
     * @param broadcastReceiver 广播接收者
     * @param filter            IntentFilter
     * @param permission        权限
     */
    public static void registerReceiverWithFilter(BroadcastReceiver broadcastReceiver, IntentFilter filter,
        String permission) {
        if (broadcastReceiver == null) {
            return;
        }

        if (null == filter) {
            return;
        }

        try {
            // An empty permission picks the two-argument overload. Otherwise the permission limits
            // which senders reach the receiver, and the null scheduler means delivery on the main
            // thread.
            if (TextUtils.isEmpty(permission)) {
                ContextUtils.getApplicationContext2().registerReceiver(broadcastReceiver, filter);
            } else {
                ContextUtils.getApplicationContext2().registerReceiver(broadcastReceiver,
                    filter,
                    permission,
                    null);
            }
        } catch (IllegalArgumentException ex) {
            // The failure is logged and swallowed, so callers get no signal that registration
            // failed.
            Logger.error(TAG, "vsim IllegalArgumentException: " + ex.getMessage());
        }
    }

    private static void registerReceiverInternal(boolean useSkytoneSignature, final SuperSafeBroadcastReceiver receiver,
        final String... actions) {
        if (receiver == null) {
            return;
        }
        if (actions == null || actions.length == 0) {
            return;
        }
        final IntentFilter filter = new IntentFilter();
        int apiLevel = Build.VERSION.SDK_INT;
        boolean needNetCallback = false;
        for (String action : actions) {
            // From Android N, CONNECTIVITY_ACTION is kept out of the filter and a default-network
            // callback stands in for it. For example, the actions {CONNECTIVITY_ACTION, "a"} give
            // a filter holding only "a", plus a callback.
            if (apiLevel >= Build.VERSION_CODES.N && ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                needNetCallback = true;
            } else {
                filter.addAction(action);
            }
        }
        if (useSkytoneSignature) {
            try {
                // The null scheduler makes the receiver run on the main thread.
                ContextUtils.getApplicationContext2().registerReceiver(receiver, filter, PERMISSION_SKYTONE_BC, null);
            } catch (IllegalArgumentException exp) {
                Logger.debug(TAG, "vsim IllegalArgumentException: " + exp.getMessage());
            }
        } else {
            try {
                // The receiver is registered even when only CONNECTIVITY_ACTION was given and the
                // filter is empty, so unregisterReceiver2's first unregister call has a
                // registration to remove.
                ContextUtils.getApplicationContext2().registerReceiver(receiver, filter);
            } catch (IllegalArgumentException ex) {
                Logger.debug(TAG, "vsim IllegalArgumentException: " + ex.getMessage());
            }
        }

        // Runs after the receiver is registered, so unregisterReceiver2 later finds both the
        // registration and the map entry.
        if (needNetCallback) {
            registerConnectivityCallback(receiver);
        }
    }

    private static void registerConnectivityCallback(SuperSafeBroadcastReceiver receiver) {
        Context context = ContextUtils.getApplicationContext2();
        if (context == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);

            ConnectivityManager connectivityManager = context.getSystemService(ConnectivityManager.class);
            if (connectivityManager == null) {
                return;
            }
            VSimNetworkCallback callback = new VSimNetworkCallback(context, receiver);
            // Stored before the callback is registered, so unregisterReceiver2 can look up the
            // callback for this receiver.
            networkCallbacks.put(receiver, callback);

            // The default-network callback fires onAvailable and onLost as the system's default
            // network changes.
            connectivityManager.registerDefaultNetworkCallback(callback);
        }
    }

    /**
     * 解注册apk内广播
     *
     * @param broadcastReceiver 广播接收者
     */
    public static void unregisterLocalReceiver(BroadcastReceiver broadcastReceiver) {
        // A null receiver is ignored.
        if (broadcastReceiver == null) {
            return;
        }

        try {
            LocalBroadcastManager.getInstance(ContextUtils.getApplicationContext2())
                .unregisterReceiver(broadcastReceiver);
        } catch (IllegalArgumentException ex) {
            Logger.error(TAG, "IllegalArgumentException:" + ex.getMessage());
        }
    }

    /**
     * 解注册全局广播
     *
     * @param broadcastReceiver 广播接收者
     */
    public static void unregisterReceiver2(SuperSafeBroadcastReceiver broadcastReceiver) {
        Context context = ContextUtils.getApplicationContext2();
        if (context == null) {
            return;
        }
        if (broadcastReceiver == null) {
            return;
        }

        try {
            // A receiver with a stored callback is unregistered from the context and then from
            // ConnectivityManager; any other receiver is only unregistered from the context.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && networkCallbacks.containsKey(broadcastReceiver)) {
                // If this throws, for example because the receiver is not registered, the removal
                // below is skipped and the map entry stays.
                context.unregisterReceiver(broadcastReceiver);

                // remove returns the callback and drops the entry in one step.
                ConnectivityManager.NetworkCallback callback = networkCallbacks.remove(broadcastReceiver);
                if (callback == null) {
                    return;
                }
                ConnectivityManager connectivityManager = context.getSystemService(ConnectivityManager.class);
                if (connectivityManager != null) {
                    connectivityManager.unregisterNetworkCallback(callback);
                }
            } else {
                context.unregisterReceiver(broadcastReceiver);
            }
        } catch (IllegalArgumentException ex) {
            Logger.error(TAG, "IllegalArgumentException:" + ex.getMessage());
        }
    }

    /**
     * 注册 广播安装或者删除的广播接收器
     *
     * @param broadcastReceiver 广播接收者
     */
    public static void registerPackageReceiver(BroadcastReceiver broadcastReceiver) {
        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // ACTION_PACKAGE_ADDED and ACTION_PACKAGE_REMOVED carry a package: data URI, so without
        // this scheme the filter would not match them.
        filter.addDataScheme("package");
        // A null permission registers the receiver unguarded. A null receiver makes the call
        // return silently.
        registerReceiverWithFilter(broadcastReceiver, filter, null);
    }

    /**
     * Turns default-network changes into CONNECTIVITY_ACTION deliveries for one receiver.
     * onAvailable and onLost send the same bare intent, so the receiver learns that something
     * changed but not what changed.
     */
    @SuppressLint("NewApi")
    static class VSimNetworkCallback extends ConnectivityManager.NetworkCallback {
        private final SuperSafeBroadcastReceiver receiver;
        private final Context context;
        private final Handler handler;

        private VSimNetworkCallback(Context context, SuperSafeBroadcastReceiver receiver) {
            this.context = context;
            this.receiver = receiver;
            // ConnectivityManager calls its callbacks on its own thread. Posting to the main
            // looper runs onReceive on the main thread, as a registered broadcast would.
            this.handler = new Handler(Looper.getMainLooper());
        }

        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            Logger.debug(TAG, "onAvailable");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // A new intent carrying only the action, with no network extras.
                    receiver.onReceive(context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
                }
            });
        }

        @Override
        public void onLost(Network network) {
            super.onLost(network);
            Logger.debug(TAG, "onLost");

            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The same bare intent as onAvailable, so a lost network and a gained network
                    // look alike to the receiver.
                    receiver.onReceive(context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
                }
            });
        }
    }
}
