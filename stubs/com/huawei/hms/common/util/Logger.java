/*
 * Stand-in for Logger of HMS core/other (api,support,push,aaid,feature) (com.huawei.hms.common.util), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers. Logs go to android.util.Log.
 */
package com.huawei.hms.common.util;

public class Logger {
    public static void d(java.lang.String a0, java.lang.String a1) {
        android.util.Log.d(a0, a1);
    }
}
