/*
 * A five-level logging sink: verbose, warn and error also take a throwable, while info and debug
 * take only a message.
 */
package com.huawei.hms.network.networkkit.api;

public interface LogPrinter3 {
    void logVerbose(String message, Throwable th);

    void logInfo(String message);

    void logWarn(String message, Throwable th);

    void logDebug(String message);

    void logError(String message, Throwable th);
}
