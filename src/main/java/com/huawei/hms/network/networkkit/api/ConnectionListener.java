package com.huawei.hms.network.networkkit.api;

/**
 * Network connection event monitoring
 *
 */
public interface ConnectionListener {
    /**
     * Monitor the success of network connection
     */
    void onConnected();

    /**
     * Monitor the network disconnection
     */
    void onDisconnected();
}
