/*
 * Stand-in for j of UnionPay (com.unionpay.utils), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.unionpay.utils;

public class j {
    public static void b(java.lang.String a0, java.lang.String a1) {
    }
    public static void c(java.lang.String a0, java.lang.String a1) {
    }
}
