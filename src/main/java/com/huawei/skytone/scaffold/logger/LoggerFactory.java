/*
 * Lazily creates and caches one shared Logger, preferring an Android logger tagged "Scaffold" when
 * android.util.Log is available.
 */
package com.huawei.skytone.scaffold.logger;

public final class LoggerFactory {

    private static volatile Logger instance = null;

    public static Logger getLogger() {
        if (instance == null) {
            instance = Logger.AndroidLogger.isAvailable() ? new Logger.AndroidLogger("Scaffold") : new Logger.SystemOutLogger();
        }
        return instance;
    }

}
