/*
 * Immutable event recording whether the network was connected when it was created.
 */
package com.huawei.fastviewsdk.model;

/**
 * 网络变化事件
 */
public class NetworkEvent {
    private final boolean connected;

    public NetworkEvent(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
