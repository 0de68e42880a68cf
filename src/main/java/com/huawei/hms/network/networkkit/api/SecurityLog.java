/*
 * Static wrappers over android.util.Log that prefix every tag with a fixed component string. Debug
 * messages are dropped because logDebug has an empty body.
 */
package com.huawei.hms.network.networkkit.api;

import android.util.Log;

public class SecurityLog {

    private static final String TAG_PREFIX = "SecurityComp10300302: ";

    /**
     * For example, the tag "Net" becomes "SecurityComp10300302: Net".
     */
    private static String tagWithPrefix(String tag) {
        return TAG_PREFIX + tag;
    }

    public static void logDebug(String tag, String msg) {
    }

    public static void logError(String tag, String msg) {
        Log.e(tagWithPrefix(tag), msg);
    }

    /**
     * The throwable is passed to Log.e, which appends its stack trace to the message.
     */
    public static void logErrorWithCause(String tag, String msg, Throwable exception) {
        Log.e(tagWithPrefix(tag), msg, exception);
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tagWithPrefix(tag), msg);
    }

    public static void logWarning(String tag, String msg) {
        Log.w(tagWithPrefix(tag), msg);
    }

    public static void logVerbose(String tag, String msg) {
        Log.v(tagWithPrefix(tag), msg);
    }
}
