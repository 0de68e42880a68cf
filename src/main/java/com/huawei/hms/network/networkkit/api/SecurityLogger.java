/*
 * Static logging front for android.util.Log that adds one fixed prefix to every tag. Debug output
 * is dropped, while error, info, verbose and warn go straight to the matching Log level.
 */
package com.huawei.hms.network.networkkit.api;

import android.util.Log;

public class SecurityLogger {
    private static final String TAG_PREFIX = "SecurityComp10300302: ";

    private static String buildTag(String tag) {
        // Plain concatenation, so a null tag becomes the prefix followed by "null".
        return TAG_PREFIX + tag;
    }

    /**
     * Both arguments are ignored, so nothing is ever logged at debug level.
     */
    public static void debug(String tag, String message) {
        // 调试日志不输出
    }

    public static void errorWithThrowable(String tag, String message, Throwable throwable) {
        Log.e(buildTag(tag), message, throwable);
    }

    public static void error(String tag, String message) {
        Log.e(buildTag(tag), message);
    }

    public static void info(String tag, String message) {
        Log.i(buildTag(tag), message);
    }

    public static void verbose(String tag, String message) {
        Log.v(buildTag(tag), message);
    }

    public static void warn(String tag, String message) {
        Log.w(buildTag(tag), message);
    }
}
