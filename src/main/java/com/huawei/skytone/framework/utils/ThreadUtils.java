/*
 * Declares a deprecated, package-private abstract class holding only a private static lock object.
 */
package com.huawei.skytone.framework.utils;

/**
 * 线程相关的util
 */
@Deprecated
abstract class ThreadUtils {
    private static final Object LOCK = new Object();

}
