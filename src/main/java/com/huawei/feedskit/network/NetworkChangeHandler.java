/*
 * Runs when the network is connected: it logs the event and asks the ServerConfigLoader instance
 * to load, with no check of its own on the loaded state.
 */
package com.huawei.feedskit.network;

import com.huawei.feedskit.config.ServerConfigLoader;
import com.huawei.feedskit.data.log.FeedsLogger;

/**
 * What the SDK does when the network comes back: loads the server config if it is not loaded yet.
 */
public final class NetworkChangeHandler {
    private NetworkChangeHandler() {
    }

    public static void onNetworkConnected() {
        FeedsLogger.info("NetworkChangeHandler", "network connected");
        ServerConfigLoader.getInstance().load();
    }
}
