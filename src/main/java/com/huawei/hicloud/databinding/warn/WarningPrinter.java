/*
 * Reports misuse loudly during development by throwing IllegalStateException when debug logging is
 * enabled, and otherwise only logs an error; getClassName returns a placeholder for null.
 */
package com.huawei.hicloud.databinding.warn;

import com.huawei.skytone.framework.ability.log.Logger2;

public class WarningPrinter {
    public static String getClassName(Object origin) {
        return origin == null ? "<NULL>" : origin.getClass().getCanonicalName();
    }

    public static void warnOrException(String tag, String message) {
        if (Logger2.isDebugEnabled()) {
            throw new IllegalStateException(message);
        } else {
            Logger2.error(tag, message);
        }
    }
}
