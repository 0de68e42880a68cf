/*
 * Stand-in for SmartLog of HMS ML kit (com.huawei.hms.ml.common.base), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers. Logs go to android.util.Log.
 */
package com.huawei.hms.ml.common.base;

public class SmartLog {
    public static void d(java.lang.String a0, java.lang.String a1) {
        android.util.Log.d(a0, a1);
    }

    public static void e(java.lang.String a0, java.lang.String a1) {
        android.util.Log.e(a0, a1);
    }
}
