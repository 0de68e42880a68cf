/*
 * Receives the system's default-network events for one NetworkConnectManager, updates its
 * connected flag on available and lost, and passes each event on to every registered listener.
 * Listeners are read from the manager's copy-on-write list through its static accessors, so a
 * listener that is added or removed during a callback does not break the iteration. Null entries
 * are skipped by the Optional wrappers.
 */
package com.huawei.skytone.framework.ability.net;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.Optional;

class DefaultNetworkCallback extends ConnectivityManager.NetworkCallback {
    final NetworkConnectManager manager;

    DefaultNetworkCallback(NetworkConnectManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAvailable(@NonNull Network network) {
        Logger2.info("NetworkConnectManager", "on available");
        // The flag is set before listeners are told, so a listener that calls isConnected already
        // sees the new state.
        NetworkConnectManager.getConnectedFlag(manager).set(true);
        NetworkConnectManager.getListeners(manager).forEach(inner -> notifyAvailable(inner));
    }

    @Override
    public void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities networkCapabilities) {
        // Capability changes leave the flag alone; listeners that do not override the method get
        // the interface's empty default.
        NetworkConnectManager.getListeners(manager).forEach(inner -> notifyCapabilities(network, networkCapabilities, inner));
    }

    @Override
    public void onLost(@NonNull Network network) {
        Logger2.info("NetworkConnectManager", "on lost");
        // Cleared before notifying, for the same reason onAvailable sets it first.
        NetworkConnectManager.getConnectedFlag(manager).set(false);
        NetworkConnectManager.getListeners(manager).forEach(inner -> notifyLost(inner));
    }

    private static void notifyLost(NetworkConnectManager.NetworkStateListener inner) {
        Optional.ofNullable(inner)
                .ifPresent(NetworkConnectManager.NetworkStateListener::onLost);
    }

    private static void notifyAvailable(NetworkConnectManager.NetworkStateListener inner) {
        Optional.ofNullable(inner)
                .ifPresent(NetworkConnectManager.NetworkStateListener::onAvailable);
    }

    private static void notifyCapabilities(Network network,
                                           NetworkCapabilities networkCapabilities,
                                           NetworkConnectManager.NetworkStateListener inner) {
        Optional.ofNullable(inner)
                .ifPresent(l -> applyCapabilities(network, networkCapabilities, l));
    }

    private static void applyCapabilities(Network network, NetworkCapabilities networkCapabilities, NetworkConnectManager.NetworkStateListener l) {
        l.onCapabilitiesChanged(network, networkCapabilities);
    }
}
