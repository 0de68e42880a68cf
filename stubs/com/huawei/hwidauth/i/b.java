/*
 * Stand-in for b of Huawei ID SDK (com.huawei.hwidauth.i), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hwidauth.i;

public class b {
    private static final a SERVICE = new a();

    /** The SDK's auth service (plain: sign-in is not rebuilt). */
    public static a p() {
        return SERVICE;
    }
}
