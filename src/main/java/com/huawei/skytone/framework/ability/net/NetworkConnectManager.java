/*
 * Process-wide singleton that registers a single default-network callback with ConnectivityManager
 * and lets callers subscribe to availability, capability and loss events. The constructor tries
 * the registration when the class initializes, which needs ApplicationContextHolder to hold a
 * context already; if ConnectivityManager was unavailable then, each addListener tries again. The
 * connected flag starts false and is set by DefaultNetworkCallback through the package-private
 * accessors. ACCESS_NETWORK_STATE is required for the registration.
 */
package com.huawei.skytone.framework.ability.net;

import static android.Manifest.permission.ACCESS_NETWORK_STATE;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;

import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class NetworkConnectManager {
    private static final NetworkConnectManager instance = new NetworkConnectManager();
    private static final String TAG = "NetworkConnectManager";
    private final List<NetworkStateListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Records that the callback is registered, so the callback is registered at most once however
     * often registerCallback runs.
     */
    private final AtomicBoolean registered = new AtomicBoolean(false);
    private final AtomicBoolean connected = new AtomicBoolean(false);

    public interface NetworkStateListener {
        void onAvailable();

        default void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities networkCapabilities) {

        }

        void onLost();
    }

    @RequiresPermission(value = ACCESS_NETWORK_STATE)
    private NetworkConnectManager() {
        registerCallback();
    }

    public static NetworkConnectManager getInstance() {
        return instance;
    }

    @RequiresPermission(value = ACCESS_NETWORK_STATE)
    private void registerCallback() {
        // Quick return once registered; the compareAndSet below still stops two threads that both
        // got past this check from both registering.
        if (registered.get()) {
            return;
        }
        Context context = ApplicationContextHolder.getContext();
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        // Returns with registered still false, so a later addListener tries the registration
        // again.
        if (manager == null) {
            Logger2.error(TAG, "NInterface register fail, ConnectivityManager is null");
            return;
        }
        if (registered.compareAndSet(false, true)) {
            Logger2.info(TAG, "register network callback");
            manager.registerDefaultNetworkCallback(new DefaultNetworkCallback(this));
        }
    }

    @RequiresPermission(value = ACCESS_NETWORK_STATE)
    public void addListener(@NonNull NetworkStateListener listener) {
        registerCallback();
        listeners.add(listener);
        // Logs the listener's toString followed directly by "size: " and the list size, with no
        // separator between them.
        Logger2.debug(TAG, "add callback: " + listener + "size: " + listeners.size());
    }

    public boolean isConnected() {
        return connected.get();
    }

    public void removeListener(@NonNull NetworkStateListener listener) {
        listeners.remove(listener);
    }

    /**
     * Returns the live list, and the method below the live flag, so DefaultNetworkCallback reads
     * current listeners and updates the real state.
     */
    static List<NetworkStateListener> getListeners(NetworkConnectManager manager) {
        return manager.listeners;
    }

    static AtomicBoolean getConnectedFlag(NetworkConnectManager manager) {
        return manager.connected;
    }

}
