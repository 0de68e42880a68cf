/*
 * Stand-in for FastViewLogUtils of the quick-app engine SDK (com.huawei.fastengine.fastview), outside code that no
 * Maven registry serves: the SDK's log lines, written to the Android log under "FastView_<tag>".
 */
package com.huawei.fastengine.fastview.download.utils.log;

import android.util.Log;

public final class FastViewLogUtils {
    private static final String TAG_PRE = "FastView_";

    private FastViewLogUtils() {
    }

    public static void d(String tag, String msg) {
        Log.d(TAG_PRE + tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(TAG_PRE + tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(TAG_PRE + tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(TAG_PRE + tag, msg);
    }
}
