/*
 * Static logging helpers that prefix a fixed SDK tag. With no tag, the base tag is used; otherwise
 * the caller's tag is appended after a hyphen. logError and logInfo write at error level (logInfo
 * takes a throwable), logWarning writes at info level, and logDebug writes at debug level.
 */
package com.huawei.hms.network.networkkit.api;

import android.text.TextUtils;

import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * 三方支付对外输出的日志打印类
 *
 */
public final class ThirdPayLog {

    /**
     * The prefixed tags below repeat this text as a literal, so changing TAG alone does not change
     * them.
     */
    private static final String TAG = "ThirdPay SDK";

    /**
     * The private constructor blocks instantiation, so only the static methods are usable.
     */
    private ThirdPayLog() {
    }

    /**
     * Log error
     */
    public static void logError(final String tag, final String msg) {
        // TextUtils.isEmpty is true for both null and "", so either one falls back to the base
        // tag.
        if (TextUtils.isEmpty(tag)) {
            Logger2.error(TAG, msg);
        } else {
            // For example, the tag "Order" is logged as "ThirdPay SDK-Order".
            Logger2.error("ThirdPay SDK-" + tag, msg);
        }
    }

    /**
     * Log throwable
     */
    public static void logInfo(final String tag, final Throwable throwable) {
        if (TextUtils.isEmpty(tag)) {
            // The throwable is passed on as is, at error level.
            Logger2.error(TAG, throwable);
        } else {
            Logger2.error("ThirdPay SDK-" + tag, throwable);
        }
    }

    /**
     * Log warning
     */
    public static void logWarning(final String tag, final String msg) {
        if (TextUtils.isEmpty(tag)) {
            // Warnings go to the info level.
            Logger2.info(TAG, msg);
        } else {
            Logger2.info("ThirdPay SDK-" + tag, msg);
        }
    }

    /**
     * Log debug
     */
    public static void logDebug(final String tag, final String msg) {
        if (TextUtils.isEmpty(tag)) {
            Logger2.debug(TAG, msg);
        } else {
            Logger2.debug("ThirdPay SDK-" + tag, msg);
        }
    }
}
