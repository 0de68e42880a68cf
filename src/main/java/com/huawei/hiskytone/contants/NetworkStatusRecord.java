/*
 * Holds a single process-wide connected flag behind getInstance; it starts false and changes only
 * through setConnected.
 */
package com.huawei.hiskytone.contants;

/**
 * Network status record.
 */
public class NetworkStatusRecord {
    private static NetworkStatusRecord instance = new NetworkStatusRecord();
    private boolean connected = false;

    private NetworkStatusRecord() {
    }

    public static NetworkStatusRecord getInstance() {
        return instance;
    }

    public boolean isConnected() { return connected;}

    public void setConnected(boolean connected) { this.connected = connected;}
}
