/*
 * All logging goes through print, which drops anything below the current level and writes the rest
 * to the host's printer or to logcat, with "FeedsKit_" before the tag. The level and the printer
 * are volatile statics, so a change made on one thread applies to later calls on any thread. The
 * short names d, i, w and e only forward to the long ones.
 */
package com.huawei.feedskit.data.log;

import android.util.Log;

import com.huawei.hicloud.log.printer.Printer;
import com.huawei.hicloud.log.setting.Level;

/**
 * Log facade of the news feed. Messages below the level set by the host (android.util.Log
 * levels, as NewsFeedUiSDK.Builder passes them) are dropped; the others go to logcat, or to the
 * host's printer once one is set.
 */
public final class FeedsLogger {
    private static final String TAG_PREFIX = "FeedsKit_";

    /**
     * Starts at INFO, so debug output stays off until a lower level is set.
     */
    private static volatile int logLevel = Log.INFO;

    private static volatile Printer logPrinter;

    private FeedsLogger() {
    }

    /**
     * Sets the lowest level that is printed.
     *
     * @param level android.util.Log level
     */
    public static void setLogLevel(int level) {
        logLevel = level;
    }

    /**
     * Prints through the host's printer from now on.
     *
     * @param level android.util.Log level
     * @param printer the host's printer
     */
    public static void setLogPrinter(int level, Printer printer) {
        // Setting a printer also sets the level; passing a null printer sends output back to
        // logcat.
        logLevel = level;
        logPrinter = printer;
    }

    /**
     * @return whether debug logs are printed
     */
    public static boolean isDebugEnabled() {
        return logLevel <= Log.DEBUG;
    }

    public static void debug(String tag, String msg) {
        print(Log.DEBUG, Level.DEBUG, tag, msg);
    }

    public static void info(String tag, String msg) {
        print(Log.INFO, Level.INFO, tag, msg);
    }

    public static void warn(String tag, String msg) {
        print(Log.WARN, Level.WARN, tag, msg);
    }

    public static void error(String tag, String msg) {
        print(Log.ERROR, Level.ERROR, tag, msg);
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void i(String tag, String msg) {
        info(tag, msg);
    }

    public static void w(String tag, String msg) {
        warn(tag, msg);
    }

    public static void e(String tag, String msg) {
        error(tag, msg);
    }

    private static void print(int priority, Level level, String tag, String msg) {
        // Android priorities rise with severity (DEBUG 3, INFO 4, WARN 5, ERROR 6). With the level
        // at WARN, info (4) is dropped and error (6) prints.
        if (priority < logLevel) {
            return;
        }
        // Read once into a local so that a concurrent setLogPrinter cannot swap it between the
        // check and the call.
        Printer printer = logPrinter;
        if (printer != null) {
            printer.logPrint(level, TAG_PREFIX + tag, msg);
        } else {
            // String.valueOf turns a null message into the text "null".
            Log.println(priority, TAG_PREFIX + tag, String.valueOf(msg));
        }
    }
}
