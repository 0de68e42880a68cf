/*
 * Stand-in for HwLog of Huawei ID SDK (com.huawei.hwid.core.util.log), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers. Logs go to android.util.Log.
 */
package com.huawei.hwid.core.util.log;

public class HwLog {
    public static void d(java.lang.String a0, java.lang.String a1, java.lang.Exception a2) {
        android.util.Log.d(a0, a1, a2);
    }
    public static void e(java.lang.String a0, java.lang.String a1) {
        android.util.Log.e(a0, a1);
    }
}
