package com.huawei.hms.network.networkkit.api;

/**
 * Log接口，log输出使用此接口方法
 *
 */
public interface LogPrinter {
    /**
     * Debug log
     *
     * @param tag     tag
     * @param message message
     */
    void d(String tag, String message);

    /**
     * Info log
     *
     * @param tag     tag
     * @param message message
     */
    void i(String tag, String message);

    /**
     * warn log
     *
     * @param tag     tag
     * @param message message
     */
    void w(String tag, String message);

    /**
     * error log
     *
     * @param tag     tag
     * @param message message
     */
    void e(String tag, String message);
}
