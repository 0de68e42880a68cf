/*
 * Stand-in for Logger of HMS network kit / restclient (com.huawei.hms.framework.common), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers. Logs go to android.util.Log.
 */
package com.huawei.hms.framework.common;

public class Logger {
    public static void i(java.lang.String a0, java.lang.String a1) {
        android.util.Log.i(a0, a1);
    }
    public static void v(java.lang.String a0, java.lang.String a1) {
        android.util.Log.v(a0, a1);
    }
    public static void w(java.lang.String a0, java.lang.String a1) {
        android.util.Log.w(a0, a1);
    }
}
