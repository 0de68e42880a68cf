/*
 * Stand-in for PasswordUtil of Huawei ID SDK (com.huawei.hwid.core.util), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hwid.core.util;

public class PasswordUtil {
    public static boolean checkComplexity(java.lang.String a0) {
        return false;
    }
    public static boolean checkRepetition(java.lang.String a0) {
        return false;
    }
    public static boolean checkSequence(java.lang.String a0) {
        return false;
    }
    public static boolean isSameAsAccount(java.lang.String a0, java.lang.String a1) {
        return false;
    }
    public static boolean isValidChars(java.lang.String[] a0) {
        return false;
    }
}
