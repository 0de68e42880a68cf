/*
 * Stand-in for Log of EMUI framework ext com.huawei.android.* (com.huawei.android.selfupdate.util), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers. Logs go to android.util.Log.
 */
package com.huawei.android.selfupdate.util;

public class Log {
    public static Object d(java.lang.String a0, java.lang.String a1) {
        return null;
    }
    public static void d(java.lang.String a0, java.lang.String a1, Object a2) {
        android.util.Log.d(a0, a1 + " " + a2);
    }
    public static void e(java.lang.String a0, java.lang.String a1, java.lang.Exception a2) {
        android.util.Log.e(a0, a1, a2);
    }
    public static Object i(java.lang.String a0, java.lang.String a1) {
        return null;
    }
}
