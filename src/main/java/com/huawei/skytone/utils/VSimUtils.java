/*
 * Has no members besides a private constructor, which keeps it from being instantiated.
 */
package com.huawei.skytone.utils;

public final class VSimUtils {
    private VSimUtils() {

    }
}
