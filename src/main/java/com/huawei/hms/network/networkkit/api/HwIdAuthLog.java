/*
 * Sends account-authorization log lines to Logger2 and picks the level by a printable flag.
 * Printable text goes out at the method's own level, info or error. Text flagged not printable
 * always drops to debug.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * 帐号授权模块的日志: 第三个参数为false的内容含敏感信息, 只在调试级别输出
 */
public final class HwIdAuthLog {
    private HwIdAuthLog() {
    }

    /**
     * 信息日志
     *
     * @param tag 标签
     * @param msg 内容
     * @param printable 内容是否可在发布版本输出
     */
    public static void info(String tag, String msg, boolean printable) {
        if (printable) {
            Logger2.info(tag, msg);
        } else {
            Logger2.debug(tag, msg);
        }
    }

    /**
     * 错误日志
     *
     * @param tag 标签
     * @param msg 内容
     * @param printable 内容是否可在发布版本输出
     */
    public static void error(String tag, String msg, boolean printable) {
        if (printable) {
            Logger2.error(tag, msg);
        } else {
            // Errors with non-printable content are demoted to debug as well, so they never reach
            // error level.
            Logger2.debug(tag, msg);
        }
    }
}
