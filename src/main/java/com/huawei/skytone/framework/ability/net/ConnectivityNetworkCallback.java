/*
 * Forwards ConnectivityManager network events to callback as a boolean: true when a network
 * becomes available, false when one is lost. Other network events keep the base class behaviour.
 */
package com.huawei.skytone.framework.ability.net;

import android.net.ConnectivityManager;
import android.net.Network;

import com.huawei.skytone.framework.ability.concurrent.Action1;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * Android 7.0及以上的版本使用的网络变更接口
 *
 */
class ConnectivityNetworkCallback extends ConnectivityManager.NetworkCallback {
        /**
         * Must be set before registration; both callbacks use it without a null check.
         */
        Action1 callback;

        /**
         * The callback receives only a boolean and not the Network, so a listener cannot tell
         * which network changed.
         */
        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            Logger.buildHeader("NetworkConnectManager","onAvailable ");
            // This fires once for each network that becomes available, so several true calls can
            // arrive in a row.
            callback.perform(true);
        }

        @Override
        public void onLost(Network network) {
            super.onLost(network);
            Logger.buildHeader("NetworkConnectManager","onLost ");
            // Reports false when any single network is lost, even if another network stays
            // available.
            callback.perform(false);
        }
    }
