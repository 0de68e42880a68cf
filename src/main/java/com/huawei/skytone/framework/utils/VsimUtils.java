/*
 * Declares a final class with no members; its private constructor blocks instantiation.
 */
package com.huawei.skytone.framework.utils;

/**
 * vsim      相关工具类
 */
public final class VsimUtils {

    private VsimUtils() {

    }

}
