/*
 * Stand-in for PayLog of Huawei pay (com.android.huawei.pay) (com.android.huawei.pay.log), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.android.huawei.pay.log;

public class PayLog {
    public static void debug(java.lang.String a0, java.lang.String a1) {
    }
    public static void warn(java.lang.String a0, java.lang.String a1) {
    }
}
