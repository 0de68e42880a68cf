/*
 * Writes debug, info, warning and error lines to the Android log, each tagged with the fixed
 * prefix plus the caller's tag. All alias methods forward to the four level methods. Only the
 * error level has overloads that also log a throwable.
 */
package com.huawei.cloudwifi.util.log;

import android.util.Log;

/**
 * Log front of the Wi-Fi hotspot modules: every level writes one line "tag: message" to the
 * system log.
 */
public final class HwLogger {
    /**
     * Prepended to every tag: for example, tag "Scan" is logged under "CloudWifi_Scan".
     */
    private static final String PREFIX = "CloudWifi_";

    private HwLogger() {
    }

    /**
     * Debug level.
     *
     * @param tag tag of the caller
     * @param msg message, printed with String.valueOf
     */
    public static void debug(String tag, Object msg) {
        // String.valueOf turns a null message into the text "null" and calls toString on other
        // objects, so any object can be passed unchecked.
        Log.d(PREFIX + tag, String.valueOf(msg));
    }

    public static void d(String tag, Object msg) {
        debug(tag, msg);
    }

    public static void log(String tag, Object msg) {
        // log and logObject are debug-level aliases, while logMessage below is an info-level one.
        debug(tag, msg);
    }

    public static void logObject(String tag, Object msg) {
        debug(tag, msg);
    }

    /**
     * Info level.
     *
     * @param tag tag of the caller
     * @param msg message
     */
    public static void info(String tag, Object msg) {
        Log.i(PREFIX + tag, String.valueOf(msg));
    }

    public static void i(String tag, Object msg) {
        info(tag, msg);
    }

    public static void logMessage(String tag, Object msg) {
        info(tag, msg);
    }

    /**
     * Warning level.
     *
     * @param tag tag of the caller
     * @param msg message
     */
    public static void warn(String tag, Object msg) {
        Log.w(PREFIX + tag, String.valueOf(msg));
    }

    public static void w(String tag, Object msg) {
        warn(tag, msg);
    }

    /**
     * Error level.
     *
     * @param tag tag of the caller
     * @param msg message
     */
    public static void error(String tag, Object msg) {
        Log.e(PREFIX + tag, String.valueOf(msg));
    }

    public static void error(String tag, Object msg, Throwable tr) {
        // Log.e with a throwable appends its stack trace after the message line.
        Log.e(PREFIX + tag, String.valueOf(msg), tr);
    }

    public static void e(String tag, Object msg) {
        error(tag, msg);
    }

    public static void e(String tag, Object msg, Throwable tr) {
        error(tag, msg, tr);
    }

    public static void logError(String tag, Object msg) {
        error(tag, msg);
    }
}
