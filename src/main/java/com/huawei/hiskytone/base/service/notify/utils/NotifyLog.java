/*
 * Thin logging front that prefixes every tag with "NotifyV1.0.0". A non-empty tag gives
 * "NotifyV1.0.0-tag"; a null or empty one gives the bare prefix. Warnings go through
 * Logger.buildHeader. The short-named methods below forward to these, except error(String,
 * String), which logs a message rather than a throwable.
 */
package com.huawei.hiskytone.base.service.notify.utils;

import android.text.TextUtils;

import com.huawei.skytone.framework.ability.log.Logger;

/**
 * 通知日志接口
 */
public abstract class NotifyLog {
    private static final String TAG = "NotifyV1.0.0";

    public static void logDebug(String tag, String msg) {
        // TextUtils.isEmpty treats null and "" alike, so neither leaves a dangling "-" in the tag.
        if (TextUtils.isEmpty(tag)) {
            Logger.debug(TAG, msg);
        } else {
            Logger.debug(TAG + "-" + tag, msg);
        }
    }

    public static void logInfo(String tag, String msg) {
        if (TextUtils.isEmpty(tag)) {
            Logger.info(TAG, msg);
        } else {
            Logger.info(TAG + "-" + tag, msg);
        }
    }

    public static void logError(String tag, Throwable exception) {
        if (TextUtils.isEmpty(tag)) {
            Logger.error(TAG, exception);
        } else {
            Logger.error(TAG + "-" + tag, exception);
        }
    }

    public static void logWarning(String tag, String msg) {
        if (TextUtils.isEmpty(tag)) {
            Logger.buildHeader(TAG, msg);
        } else {
            Logger.buildHeader(TAG + "-" + tag, msg);
        }
    }

    // Short forms the notify callers use.

    public static void info(String tag, Object msg) {
        // String.valueOf turns a null message into the text "null" rather than failing.
        logInfo(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        logInfo(tag, msg);
    }

    public static void debug(String tag, String msg) {
        logDebug(tag, msg);
    }

    public static void d(String tag, String msg) {
        logDebug(tag, msg);
    }

    public static void w(String tag, String msg) {
        logWarning(tag, msg);
    }

    public static void error(String tag, Throwable exception) {
        logError(tag, exception);
    }

    public static void error(String tag, String msg) {
        // Same tag rule as the methods above, but passes the message text to Logger.error.
        if (TextUtils.isEmpty(tag)) {
            Logger.error(TAG, msg);
        } else {
            Logger.error(TAG + "-" + tag, msg);
        }
    }

    public static void e(String tag, Throwable exception) {
        logError(tag, exception);
    }
}
