/*
 * Static wrapper over android.util.Log for security events that puts a fixed prefix on every tag;
 * debug output is dropped, and each other level goes to the matching Log call.
 */
package com.huawei.hms.network.networkkit.api;

import android.util.Log;

/**
 * 安全事件日志封装
 *
 */
public class SecurityLogger2 {
    /**
     * getTag prepends this to every tag passed in.
     */
    private static final String TAG_PREFIX = "SecurityComp10300302: ";

    private static String getTag(String tag) {
        return TAG_PREFIX + tag;
    }

    /**
     * Empty body, so debug messages never reach the log.
     */
    public static void debug(String tag, String msg) {
        // 不记录debug日志
    }


    public static void error(String tag, String msg) {
        Log.e(SecurityLogger2.getTag(tag), msg);
    }

    public static void errorWithThrowable(String tag, String msg, Throwable throwable) {
        Log.e(SecurityLogger2.getTag(tag), msg, throwable);
    }

    public static void info(String tag, String msg) {
        Log.i(SecurityLogger2.getTag(tag), msg);
    }

    public static void verbose(String tag, String msg) {
        Log.v(SecurityLogger2.getTag(tag), msg);
    }

    public static void warning(String tag, String msg) {
        Log.w(SecurityLogger2.getTag(tag), msg);
    }
}
