/*
 * Stand-in for NetworkUtils2 of HwCloudJs (com.huawei.hwCloudJs.util), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hwCloudJs.util;

public class NetworkUtils2 {
    public static Object getNetworkType() {
        return null;
    }
    public static boolean isNetworkAvailable() {
        // Always false in this stub, even when connected; the SDK checks the device's network.
        return false;
    }

    public static boolean isNetworkConnected() {
        return isNetworkAvailable();
    }
}
