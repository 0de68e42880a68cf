package com.huawei.hms.network.networkkit.api;

import java.util.List;

/**
 * Used to manage and obtain logs.
 *
 */
public interface LogService {

    /**
     * Log level
     *
     */
    public interface LogLevel {
        /**
         * Debug log level
         */
        final int DEBUG = 1;
        /**
         * Info log level
         */
        final int INFO = 2;
        /**
         * Warn log level
         */
        final int WARN = 3;
    }

    /**
     * Adds log.
     *
     * @param logLevel Level of the log to be added.
     * @param tag Log tag.
     * @param message Log information.
     */
    void log(int logLevel, String tag, Object message);

    /**
     * Clears logs.
     */
    void clear();

    /**
     * Obtains log entries.
     *
     * @return List of log entries.
     */
    List<HistorySearchRecord> getEntries();

    /**
     * Obtain the log service instance.
     *
     * @return Log service instance.
     */
    public static LogService get() {
        // Returns whichever implementation the ServiceLocator has registered.
        return ServiceLocator.getService(LogService.class);
    }
}
