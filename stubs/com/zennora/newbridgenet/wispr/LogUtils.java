/*
 * Stand-in for the WISPr roaming SDK's second log helper (com.zennora.newbridgenet.wispr), outside code that no Maven registry
 * serves: writes to android.util.Log.
 */
package com.zennora.newbridgenet.wispr;

public final class LogUtils {
    private LogUtils() {
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
