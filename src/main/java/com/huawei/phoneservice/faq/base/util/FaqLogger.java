/*
 * Thin wrapper over android.util.Log that adds one tag prefix; print is a debug-level alias.
 */
package com.huawei.phoneservice.faq.base.util;

import android.util.Log;

/**
 * Log of the FAQ/feedback module.
 */
public final class FaqLogger {
    /**
     * Prepended to each tag, so tag "FaqSdk" logs as "FaqSdk_FaqSdk".
     */
    private static final String PREFIX = "FaqSdk_";

    private FaqLogger() {
    }

    /**
     * debug log
     */
    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into the text "null", so no null reaches Log.
        Log.d(PREFIX + tag, String.valueOf(msg));
    }

    /**
     * info log
     */
    public static void i(String tag, String msg) {
        Log.i(PREFIX + tag, String.valueOf(msg));
    }

    /**
     * error log
     */
    public static void e(String tag, String msg) {
        Log.e(PREFIX + tag, String.valueOf(msg));
    }

    /**
     * print a request trace (debug level)
     */
    public static void print(String tag, String msg) {
        d(tag, msg);
    }
}
