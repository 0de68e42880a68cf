/*
 * Every notify-module log call goes to Logger with the fixed main tag "Notify", followed by the
 * caller's tag and message, at debug, info or error level; info and error are aliases of i and e.
 */
package com.huawei.skytone.notify.util;

import com.huawei.skytone.framework.ability.log.Logger;

/**
 * 通知模块日志，统一加上通知模块的主标签
 */
public final class NotifyLog {
    private static final String TAG = "Notify";

    private NotifyLog() {
    }

    public static void d(String tag, String msg) {
        Logger.d(TAG, tag, msg);
    }

    public static void i(String tag, String msg) {
        Logger.i(TAG, tag, msg);
    }

    public static void e(String tag, String msg) {
        Logger.e(TAG, tag, msg);
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }
}
