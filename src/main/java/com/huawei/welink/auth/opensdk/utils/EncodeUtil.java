/*
 * Declares an empty utility class with no members or behavior.
 */
package com.huawei.welink.auth.opensdk.utils;

public class EncodeUtil {

}
