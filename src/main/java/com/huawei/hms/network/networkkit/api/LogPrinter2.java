/*
 * Log output contract with debug, error, info and warn methods, each taking two strings.
 */
package com.huawei.hms.network.networkkit.api;

public interface LogPrinter2 {
    void debug(String s, String s0);

    void error(String s, String s0);

    void info(String s, String s0);

    void warn(String s, String s0);
}
