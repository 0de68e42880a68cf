/*
 * Stand-in for UPPayAssistEx of UnionPay (com.unionpay), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.unionpay;

public class UPPayAssistEx {
    public static int getSEPayInfo(android.app.Activity a0, Object a1) {
        return 0;
    }
    public static void releaseMemory() {
    }
    public static void startSEPay(android.app.Activity a0, Object a1, Object a2, java.lang.String a3, java.lang.String a4, java.lang.String a5) {
    }
}
