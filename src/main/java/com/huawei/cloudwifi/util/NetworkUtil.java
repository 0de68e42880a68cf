/*
 * Reads the active network from the connectivity service through AppContext's context. Every check
 * returns false when there is no context, no service or no active network.
 */
package com.huawei.cloudwifi.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state of the device, read from the connectivity service.
 */
public final class NetworkUtil {
    private NetworkUtil() {
    }

    /**
     * Single null-safe lookup shared by both checks, so they agree on what counts as no network.
     */
    private static NetworkInfo activeInfo() {
        Context context = AppContext.getContext();
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return (cm == null) ? null : cm.getActiveNetworkInfo();
    }

    /**
     * Whether some network is connected.
     *
     * @return true when connected
     */
    public static boolean isNetworkConnected() {
        NetworkInfo info = activeInfo();
        return info != null && info.isConnected();
    }

    /**
     * Alias of isNetworkConnected, so a network that is still connecting also returns false.
     */
    public static boolean isNetworkAvailable() {
        return isNetworkConnected();
    }

    /**
     * Whether the connected network is Wi-Fi.
     *
     * @return true on Wi-Fi
     */
    public static boolean isWifiConnected() {
        NetworkInfo info = activeInfo();
        // Requires the network to be both connected and of Wi-Fi type. A Wi-Fi network that is
        // still connecting, or an active mobile network, returns false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
