/*
 * Declares a final class with only a private constructor, so it cannot be instantiated.
 */
package com.huawei.hiskytone.utils;

public final class SmartNotifyUtils {
    private SmartNotifyUtils() {
    }
}
