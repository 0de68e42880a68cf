package com.nordetra.api.ctwifi;

import android.util.Log;

/**
 * Stand-in for the China Telecom Wi-Fi SDK's logger (outside code, not served): errors go to the
 * Android log while logging is enabled (CtWifiApi.setDebug).
 */
public final class WifiLogger {
    private static volatile boolean enabled;

    private WifiLogger() {
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static void error(String tag, String msg, Throwable e) {
        if (enabled) {
            Log.e(tag, msg, e);
        }
    }
}
