package com.zennora.newbridgenet.wispr;

import android.util.Log;

/**
 * Stand-in for the WISPr roaming SDK's log helper (outside code, not served): writes to the Android log.
 */
public final class LogUtils {
    private LogUtils() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
