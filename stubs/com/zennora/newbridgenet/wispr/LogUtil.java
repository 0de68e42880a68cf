/*
 * Stand-in for the WISPr roaming SDK's log helper (com.zennora.newbridgenet.wispr), outside code that no Maven registry
 * serves: writes to android.util.Log.
 */
package com.zennora.newbridgenet.wispr;

public final class LogUtil {
    private LogUtil() {
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
