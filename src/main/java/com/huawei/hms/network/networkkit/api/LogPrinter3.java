package com.huawei.hms.network.networkkit.api;

public interface LogPrinter3 {
    void logVerbose(String str, Throwable th);

    void logInfo(String str);

    void logWarn(String str, Throwable th);

    void logDebug(String str);

    void logError(String str, Throwable th);
}
