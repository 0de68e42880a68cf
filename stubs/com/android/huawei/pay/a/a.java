/*
 * Stand-in for a of Huawei pay (com.android.huawei.pay) (com.android.huawei.pay.a), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.android.huawei.pay.a;

public class a {
    public static void a(java.lang.String a0, java.lang.String a1) {
    }
}
