/*
 * Stand-in for the quick-app engine SDK's log helper (com.huawei.fastengine.fastview.download.utils.log),
 * outside code that no Maven registry serves: writes to android.util.Log under the "FastView" tag.
 */
package com.huawei.fastengine.fastview.download.utils.log;

import android.util.Log;

public final class FastViewLogUtils {
    private static final String TAG = "FastView";

    private FastViewLogUtils() {
    }

    public static void d(String tag, String msg) {
        Log.d(TAG, tag + ": " + msg);
    }

    public static void i(String tag, String msg) {
        Log.i(TAG, tag + ": " + msg);
    }

    public static void w(String tag, String msg) {
        Log.w(TAG, tag + ": " + msg);
    }

    public static void e(String tag, String msg) {
        Log.e(TAG, tag + ": " + msg);
    }
}
