/*
 * Stand-in for b of Huawei SecureAndroid com.huawei.secure.* (com.huawei.secure.android.common.activity.protect), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.secure.android.common.activity.protect;

public class b {
    public void b(java.lang.Throwable a0) {
    }
    public void c(java.lang.Thread a0, java.lang.Throwable a1) {
    }
}
