/*
 * Static shortcuts over the framework Logger for the vSIM module. Each short name and long name
 * pair forwards the tag and message unchanged at the matching level. logCost formats one timing
 * line at info level.
 */
package com.huawei.android.vsim.log;

import com.huawei.skytone.framework.ability.log.Logger;

/**
 * VSim module log entry: short forms of the framework Logger, plus the cost line of a timed call.
 */
public final class LogX {
    /**
     * No instances: every member is static.
     */
    private LogX() {
    }

    public static void d(String tag, Object message) {
        Logger.debug(tag, message);
    }

    public static void i(String tag, Object message) {
        Logger.info(tag, message);
    }

    public static void w(String tag, Object message) {
        Logger.warn(tag, message);
    }

    public static void e(String tag, Object message) {
        Logger.error(tag, message);
    }

    public static void debug(String tag, Object message) {
        Logger.debug(tag, message);
    }

    public static void info(String tag, Object message) {
        Logger.info(tag, message);
    }

    public static void warn(String tag, Object message) {
        Logger.warn(tag, message);
    }

    public static void error(String tag, Object message) {
        Logger.error(tag, message);
    }

    /**
     * 打印耗时日志
     *
     * @param module 模块
     * @param name 调用名
     * @param start 开始时间(ms)
     * @param end 结束时间(ms)
     * @param code 结果码
     */
    public static void logCost(String module, String name, long start, long end, int code) {
        // Example: start 1000, end 1250, code 0 logs "name cost: 250ms, code: 0" under the module
        // tag; end before start is not checked and prints a negative cost.
        Logger.info(module, name + " cost: " + (end - start) + "ms, code: " + code);
    }

    /**
     * 打印耗时日志, 同logCost
     */
    public static void logElapsed(String module, String name, long start, long end, int code) {
        // An alias only; both names print the identical line.
        logCost(module, name, start, end, code);
    }
}
