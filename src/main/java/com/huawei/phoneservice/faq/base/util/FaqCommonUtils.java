/*
 * Static helpers of the FAQ SDK; the private constructor blocks instances.
 */
package com.huawei.phoneservice.faq.base.util;

import com.huawei.skytone.framework.utils.EmuiBuildVersion;

import java.util.Collection;

/**
 * Common checks of the FAQ SDK.
 */
public final class FaqCommonUtils {
    private FaqCommonUtils() {
    }

    /**
     * Whether a collection is null or empty
     *
     * @param collection collection
     * @return true when null or empty
     */
    public static boolean isEmpty(Collection<?> collection) {
        // Null counts as empty, so callers need no separate null check.
        return collection == null || collection.isEmpty();
    }

    /**
     * Whether the system is EMUI 5.0 or later
     *
     * @return true on EMUI 5.0 or later
     */
    public static boolean isEmui50OrLater() {
        // Only forwards to EmuiBuildVersion.isEmui5OrLater, so the answer is whatever that method
        // gives.
        return EmuiBuildVersion.isEmui5OrLater();
    }
}
