package com.huawei.skytone.framework.utils;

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

import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.HashMap;

/**
 * Static helpers for registering, unregistering and sending broadcasts, both app-wide (through
 * ApplicationContextHolder's context) and in-process (through LocalBroadcastManager).
 */
public abstract class BroadcastUtils2 {
    private static final String TAG = "BroadcastUtils";

    /**
     * Used both as the permission a sender must hold for registerReceiver receivers and as the
     * permission a receiver must hold for sendPermissionBroadcast; despite the name it is never
     * set as an intent action here.
     */
    private static final String BROADCAST_ACTION =
        "com.huawei.skytone.BROADCAST";// 定义一个广播，将只能通过skytone的权限接收

    /**
     * Maps each receiver that asked for CONNECTIVITY_ACTION on API 24+ to the network callback
     * standing in for it, so unregisterReceiver can find and release the callback. It is a plain
     * HashMap with no locking, so register and unregister calls are expected on one thread. One
     * receiver maps to at most one callback; registering the same receiver again replaces the
     * stored entry.
     */
    private static final HashMap<BroadcastReceiver, ConnectivityManager.NetworkCallback> networkCallbacks =
        new HashMap<>(4);

    /**
     * 注册本地广播
     * @param receiver 接收处理器
     * @param filter 广播匹配规则
     */
    public static void registerLocalReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // Null receiver or filter is ignored silently rather than passed to LocalBroadcastManager.
        if (receiver == null) {
            return;
        }
        if (filter == null) {
            return;
        }
        LocalBroadcastManager.getInstance(ApplicationContextHolder.getContext()).registerReceiver(receiver, filter);
    }

    /**
     * 注册本地广播
     * @param receiver 接收处理器
     * @param actions 广播的action列表
     */
    public static void registerLocalReceiverForActions(BroadcastReceiver receiver, String... actions) {
        if (receiver == null) {
            return;
        }
        // Nothing to listen for, so no empty filter is registered.
        if (actions == null || actions.length == 0) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        registerLocalReceiver(receiver, filter);
    }

    /**
     * Stands in for the CONNECTIVITY_ACTION broadcast on API 24+: the callback relays
     * default-network changes to the receiver as that intent. The callback is stored before
     * registration so unregisterReceiver can always find it.
     */
    private static void registerDefaultNetworkCallback(BroadcastReceiver receiver) {
        Context context = ApplicationContextHolder.getContext();
        // Without a context there is no ConnectivityManager to register with, and the receiver
        // gets no network updates.
        if (context == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
            if (cm == null) {
                return;
            }
            NetworkChangeCallback callback = new NetworkChangeCallback(context, receiver);
            networkCallbacks.put(receiver, callback);
            cm.registerDefaultNetworkCallback(callback);
        }
    }

    /**
     * 注冊广播
     * 不仅需要系统的权限，还需要skytone的权限
     * 1. 如果所有的 action 注册了指定权限的广播接收器，那么只能使用有指定权限的 App 发广播，这个接收器才能收到广播
     * 2. 如果 action 指定的接收器中有没有指定权限的，那么只要有系统权限的 App 就可以发广播
     */
    public static void registerReceiver(BroadcastReceiver receiver, String... actions) {
        registerReceiverInternal(true, receiver, actions);
    }

    /**
     * Splits actions into a normal filter plus, on API 24+, a network callback for
     * CONNECTIVITY_ACTION. When isSkytoneBroadcast is true, senders must hold BROADCAST_ACTION.
     * Null receiver or an empty actions array registers nothing.
     */
    private static void registerReceiverInternal(boolean isSkytoneBroadcast, BroadcastReceiver receiver, String...
        actions) {
        if (receiver == null) {
            return;
        }
        if (actions == null || actions.length == 0) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        boolean isConnectivityListener = false;
        int osApiLeve = Build.VERSION.SDK_INT;
        for (String action : actions) {
            // Android N 开始网络变化广播要用 registerDefaultNetworkCallback 方式
            if (osApiLeve >= Build.VERSION_CODES.N && ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                isConnectivityListener = true;
            } else {
                filter.addAction(action);
            }
        }
        // The receiver is registered even when the filter ends up with no actions (for example
        // only CONNECTIVITY_ACTION was given), so unregisterReceiver still has something to
        // unregister on the non-callback path.
        if (isSkytoneBroadcast) {
            try {
                // Permission-guarded registration; the null scheduler runs onReceive on the main
                // thread.
                ApplicationContextHolder.getContext().registerReceiver(receiver, filter, BROADCAST_ACTION, null);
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
        // Runs after the filter registration whichever branch succeeded, so network changes still
        // reach the receiver if the filter registration threw.
        if (isConnectivityListener) {
            registerDefaultNetworkCallback(receiver);
        }
    }

    /**
     * 注冊广播
     * 仅需要系统的权限
     * 1. 如果所有的 action 注册了指定权限的广播接收器，那么只能使用有指定权限的 App 发广播，这个接收器才能收到广播
     * 2. 如果 action 指定的接收器中有没有指定权限的，那么只要有系统权限的 App 就可以发广播
     */
    public static void registerReceiverWithoutPermission(BroadcastReceiver receiver, String... actions) {
        registerReceiverInternal(false, receiver, actions);
    }

    /**
     * 注冊广播
     * @param receiver 广播接收者
     * @param intentFilter 注册筛选器
     * @param permission 权限
     */
    public static void registerReceiverWithPermission(BroadcastReceiver receiver, IntentFilter intentFilter,
        String permission) {
        // Null receiver or filter does nothing. An empty or null permission falls back to an
        // unguarded registration.
        if (receiver == null || intentFilter == null) {
            return;
        }
        try {
            if (TextUtils.isEmpty(permission)) {
                ApplicationContextHolder.getContext().registerReceiver(receiver, intentFilter);
            } else {
                ApplicationContextHolder.getContext()
                    .registerReceiver(receiver, intentFilter, permission, null);
            }
        } catch (IllegalArgumentException e) {
            Logger2.error(TAG, "BroadcastUtils vsim IllegalArgumentException: ");
        }
    }

    /**
     * 发出带权限的广播
     * 1. 如果所有的 action 注册了指定权限的广播接收器，那么只能使用有指定权限的 App 发广播，这个接收器才能收到广播
     * 2. 如果 action 指定的接收器中有没有指定权限的，那么只要有系统权限的 App 就可以发广播
     */
    public static void sendPermissionBroadcast(String broadcastAction) {
        sendBroadcastInternal(broadcastAction, null, true);
    }

    /**
     * 发出带权限的广播
     * 1. 如果所有的 action 注册了指定权限的广播接收器，那么只能使用有指定权限的 App 发广播，这个接收器才能收到广播
     * 2. 如果 action 指定的接收器中有没有指定权限的，那么只要有系统权限的 App 就可以发广播
     */
    public static void sendPermissionBroadcastWithIntent(String broadcastAction, Intent intent) {
        sendBroadcastInternal(broadcastAction, intent, true);
    }

    /**
     * Builds the outgoing intent from a copy of the given one, so the caller's intent keeps its
     * own action. An empty action sends nothing. With isSkytoneBroadcast, only receivers holding
     * BROADCAST_ACTION get it.
     */
    private static void sendBroadcastInternal(String broadcastAction, Intent intent, boolean isSkytoneBroadcast) {
        if (TextUtils.isEmpty(broadcastAction)) {
            return;
        }
        Intent sendIntent;
        if (intent == null) {
            sendIntent = new Intent();
        } else {
            // Copy so that setAction below does not change the caller's intent.
            sendIntent = new Intent(intent);
        }
        sendIntent.setAction(broadcastAction);
        if (isSkytoneBroadcast) {
            sendPermissionIntentBroadcast(sendIntent, BROADCAST_ACTION);
        } else {
            ApplicationContextHolder.getContext().sendBroadcast(sendIntent);
        }
    }

    /**
     * 发出广播 仅需系统权限
     * 1. 如果所有的 action 注册了指定权限的广播接收器，那么只能使用有指定权限的 App 发广播，这个接收器才能收到广播
     * 2. 如果 action 指定的接收器中有没有指定权限的，那么只要有系统权限的 App 就可以发广播
     */
    public static void sendBroadcast(String broadcastAction) {
        sendBroadcastInternal(broadcastAction, null, false);
    }

    /**
     * 发出广播 仅需系统权限
     * 1. 如果所有的 action 注册了指定权限的广播接收器，那么只能使用有指定权限的 App 发广播，这个接收器才能收到广播
     * 2. 如果 action 指定的接收器中有没有指定权限的，那么只要有系统权限的 App 就可以发广播
     */
    public static void sendBroadcastWithIntent(String broadcastAction, Intent intent) {
        sendBroadcastInternal(broadcastAction, intent, false);
    }

    /**
     * 定向发出指定packageName的广播
     * @param intent 广播的intent
     * @param permission 如果不为null，只有接收者拥有此permission才能收到广播
     * @param packageName 指定收到广播的包名
     */
    public static void sendBroadcastWithPackageName(Intent intent, String permission, String packageName) {
        // Null intent is rejected before wrapping.
        if (null == intent) {
            Logger2.error(TAG, "sendBroadcastWithPackageName packageName is null");
            return;
        }
        // Wraps the caller's intent so the setPackage below targets only the named package. A null
        // packageName leaves the intent unrestricted, and a null permission means no receiver
        // permission is required.
        SafeIntent safeIntent = new com.huawei.skytone.framework.secure.SafeIntent(intent);
        Context cxt = ApplicationContextHolder.getContext();
        if (cxt == null) {
            Logger2.error(TAG, "sendBroadcastWithPackageName cxt is null");
            return;
        }
        safeIntent.setPackage(packageName);
        cxt.sendBroadcast(safeIntent, permission);
    }

    /**
     * 发出带权限的广播
     * 1. 如果所有的 action 注册了指定权限的广播接收器，那么只能使用有指定权限的 App 发广播，这个接收器才能收到广播
     * 2. 如果 action 指定的接收器中有没有指定权限的，那么只要有系统权限的 App 就可以发广播
     */
    public static void sendPermissionIntentBroadcast(Intent intent, String receiverPermission) {
        if (intent == null) {
            Logger2.warn(TAG, "intent is null, please check.");
            return;
        }
        // A permission is required here; without one nothing is sent rather than sending an
        // unguarded broadcast.
        if (TextUtils.isEmpty(receiverPermission)) {
            Logger2.warn(TAG, "permission is null, please check.");
            return;
        }
        ApplicationContextHolder.getContext().sendBroadcast(intent, receiverPermission);
    }

    /**
     * 发出本地广播
     */
    public static void sendLocalBroadcast(Intent intent) {
        if (intent == null) {
            return;
        }
        LocalBroadcastManager.getInstance(ApplicationContextHolder.getContext()).sendBroadcast(intent);
    }

    /**
     * 发出本地广播，生成一个action指定的intent
     */
    public static void sendLocalBroadcastAction(String broadcastAction) {
        if (TextUtils.isEmpty(broadcastAction)) {
            return;
        }
        sendLocalBroadcast(new Intent(broadcastAction));
    }

    /**
     * 发出本地广播，并指定intent
     */
    public static void sendLocalBroadcastWithIntent(String broadcastAction, Intent intent) {
        // Unlike sendBroadcastInternal, this sets the action on the caller's own intent, so the
        // passed intent is changed.
        if (TextUtils.isEmpty(broadcastAction)) {
            return;
        }
        if (intent == null) {
            intent = new Intent();
        }
        intent.setAction(broadcastAction);
        LocalBroadcastManager.getInstance(ApplicationContextHolder.getContext()).sendBroadcast(intent);
    }

    /**
     * 反注册本地广播
     */
    public static void unregisterLocalReceiver(BroadcastReceiver receiver) {
        if (receiver == null) {
            return;
        }
        // Unregistering a receiver that was never registered throws IllegalArgumentException,
        // which is only logged.
        try {
            LocalBroadcastManager.getInstance(ApplicationContextHolder.getContext()).unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            Logger2.error(TAG, "BroadcastUtils " + "IllegalArgumentException:");
        }
    }

    /**
     * 反注册广播
     */
    public static void unregisterReceiver(BroadcastReceiver receiver) {
        Context context = ApplicationContextHolder.getContext();
        if (context == null) {
            return;
        }
        if (receiver == null) {
            return;
        }
        try {
            // A receiver with a stored network callback takes this branch, which also unregisters
            // its filter registration from registerReceiverInternal after the callback.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && networkCallbacks.containsKey(receiver)) {
                // Android N 开始网络变化广播要用 ConnectivityManager 的方式
                ConnectivityManager.NetworkCallback callback = networkCallbacks.remove(receiver);
                // Guards against a null value stored in the map.
                if (callback == null) {
                    return;
                }
                ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
                if (cm != null) {
                    cm.unregisterNetworkCallback(callback);
                }
                context.unregisterReceiver(receiver);
            } else {
                // 多次反注册某一个receiver是否会异常
                context.unregisterReceiver(receiver);
            }
        } catch (IllegalArgumentException e) {
            Logger2.error(TAG, "BroadcastUtils " + "IllegalArgumentException:");
        }
    }

    @SuppressLint("NewApi")
    private static class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {
        private final Context context;

        private final BroadcastReceiver receiver;

        private final Handler handler;

        private NetworkChangeCallback(Context context, BroadcastReceiver receiver) {
            this.context = context;
            this.receiver = receiver;
            // ConnectivityManager calls back on its own thread; posting to the main looper keeps
            // onReceive on the main thread, as it would be for a real broadcast.
            handler = new Handler(Looper.getMainLooper());
        }

        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            Logger2.debug(TAG, "onAvailable");

            // The synthesized intent carries only the action with no extras, so receivers must
            // query the current network state themselves.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    getReceiver(NetworkChangeCallback.this)
                        .onReceive(getContext(NetworkChangeCallback.this),
                            new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
                }
            });
        }

        @Override
        public void onLost(Network network) {
            super.onLost(network);
            Logger2.debug(TAG, "onLost");

            // Loss is delivered as the same bare CONNECTIVITY_ACTION intent as onAvailable; the
            // receiver cannot tell the two apart from the intent.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    getReceiver(NetworkChangeCallback.this)
                        .onReceive(getContext(NetworkChangeCallback.this),
                            new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
                }
            });
        }

        static Context getContext(NetworkChangeCallback callback) {
            return callback.context;
        }

        static BroadcastReceiver getReceiver(NetworkChangeCallback callback) {
            return callback.receiver;
        }
    }
}
