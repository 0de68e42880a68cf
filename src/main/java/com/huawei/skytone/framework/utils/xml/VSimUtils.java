/*
 * Declares a final class with no members that cannot be instantiated.
 */
package com.huawei.skytone.framework.utils.xml;

/**
 * 工具类
 *
 */
public final class VSimUtils {
    private VSimUtils() {
    }
}
