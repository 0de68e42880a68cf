package com.zennora.newbridgenet.wispr;

import android.util.Log;

/**
 * Stand-in for the WISPr roaming SDK's second log helper, the one AuthWiFi names (outside code, not served):
 * writes to the Android log.
 */
public final class LogUtil {
    private LogUtil() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
