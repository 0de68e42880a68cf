/*
 * Static helpers for Wi-Fi values: IP formatting, a signal threshold, state checks, SSID quoting
 * and a readable key-management string.
 */
package com.huawei.cloudwifi.util;

import android.net.wifi.WifiConfiguration;

public abstract class WifiUtils {

    /**
     * levelToRssi(2) is -100 + 45*2/5 = -82, so isSignalUsable accepts an RSSI of -82 or stronger.
     */
    private static final int minUsableRssi = levelToRssi(2);

    /**
     * The lowest byte is the first octet: 0x0100A8C0 gives 192.168.0.1.
     */
    public static String ipToString(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "."
            + ((ip >> 24) & 0xFF);
    }

    public static int levelToRssi(int level) {
        return (int)(-100.0f + 45.0f * level / 5.0f);
    }

    public static boolean isSignalUsable(int rssi) {
        return rssi >= minUsableRssi;
    }

    public static boolean isEnabledState(int state) {
        return 1 == state;
    }

    public static boolean isConnectedState(int state) {
        return 1 == state;
    }

    // config.SSID must be wrapped in quotes.
    public static String addQuotes(String ssid) {
        return "\"" + ssid + "\"";
    }

    public static String removeQuotes(String ssid) {
        // A null SSID becomes the literal NULL, so comparisons on it never throw.
        return ssid != null ? ssid.replace("\"", "") : "NULL";
    }

    public static String getKeyManagement(WifiConfiguration config) {
        StringBuilder builder = new StringBuilder();
        builder.append("");
        // Each set bit k appends a space and KeyMgmt.strings[k], or ?? past the end of the array;
        // a configuration with only NONE set gives " NONE".
        for (int k = 0; k < config.allowedKeyManagement.size(); k++) {
            if (config.allowedKeyManagement.get(k)) {
                builder.append(" ");
                if (k < WifiConfiguration.KeyMgmt.strings.length) {
                    builder.append(WifiConfiguration.KeyMgmt.strings[k]);
                } else {
                    builder.append("??");
                }
            }
        }
        return builder.toString();
    }

}
