/*
 * Forwards a short set of log calls to HwLogger, so output shares its tag prefix. d and debug both
 * log at debug level and w logs at warn. No overload here takes a throwable.
 */
package com.huawei.cloudwifi.util.log;

/**
 * Short-named log front of the older Wi-Fi modules; writes through {@link HwLogger}.
 */
public final class Logger {
    private Logger() {
    }

    public static void d(String tag, Object msg) {
        HwLogger.debug(tag, msg);
    }

    public static void debug(String tag, Object msg) {
        HwLogger.debug(tag, msg);
    }

    public static void info(String tag, Object msg) {
        HwLogger.info(tag, msg);
    }

    public static void w(String tag, Object msg) {
        HwLogger.warn(tag, msg);
    }

    public static void error(String tag, Object msg) {
        HwLogger.error(tag, msg);
    }
}
