/*
 * Stand-in for a of HMS ML kit (com.huawei.hms.mlsdk.dynamic), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.mlsdk.dynamic;

public class a {
    public static boolean a(java.util.List a0) {
        return false;
    }
}
