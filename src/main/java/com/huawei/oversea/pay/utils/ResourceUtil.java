/*
 * Declares an empty utility class with no fields or methods.
 */
package com.huawei.oversea.pay.utils;

public class ResourceUtil {
}
