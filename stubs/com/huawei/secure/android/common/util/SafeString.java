/*
 * Stand-in for the Huawei SecureAndroid SDK class SafeString (com.huawei.secure.android.common),
 * outside code that no Maven registry serves: only the members this app calls, written from
 * its callers; the work is done with the JDK and the Android framework.
 */
package com.huawei.secure.android.common.util;

/**
 * substring that answers "" instead of throwing on bad bounds.
 */
public class SafeString {
    public static String substring(String str, int begin) {
        if (str == null || begin < 0 || begin > str.length()) {
            return "";
        }
        return str.substring(begin);
    }

    public static String substring(String str, int begin, int end) {
        if (str == null || begin < 0 || end > str.length() || begin > end) {
            return "";
        }
        return str.substring(begin, end);
    }
}
