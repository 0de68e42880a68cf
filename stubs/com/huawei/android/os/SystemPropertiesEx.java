/*
 * Stand-in for SystemPropertiesEx of EMUI framework ext com.huawei.android.* (com.huawei.android.os), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.android.os;

public class SystemPropertiesEx {
    public static boolean getBoolean(java.lang.String a0, boolean a1) {
        return false;
    }
    public static int getInt(java.lang.String a0, int a1) {
        return 0;
    }
    public static java.lang.String get(java.lang.String a0, java.lang.String a1) {
        return null;
    }
}
