/*
 * Reflection helper that switches access checks on or off for a field, method or constructor.
 */
package com.huawei.phoneservice.faq.base.util;

import java.lang.reflect.AccessibleObject;

/**
 * Reflection helpers of the FAQ SDK.
 */
public final class FaqRefectUtils {
    private FaqRefectUtils() {
    }

    /**
     * Sets the accessible flag of a field or method; a refusal is logged and leaves it as it was.
     */
    public static void setAccessible(AccessibleObject object, boolean flag) {
        // Only SecurityException is caught; a null object still throws NullPointerException.
        try {
            object.setAccessible(flag);
        } catch (SecurityException e) {
            FaqLogger.e("FaqRefectUtils", "setAccessible failed: " + e.getMessage());
        }
    }
}
