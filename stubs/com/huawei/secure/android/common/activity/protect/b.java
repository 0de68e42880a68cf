/*
 * Stand-in for b of Huawei SecureAndroid com.huawei.secure.* (com.huawei.secure.android.common.activity.protect), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.secure.android.common.activity.protect;

/**
 * The exception callback that {@link a#x} installs: b for exceptions caught on the main thread,
 * c for uncaught ones.
 */
public abstract class b {
    protected abstract void b(java.lang.Throwable a0);

    protected abstract void c(java.lang.Thread a0, java.lang.Throwable a1);
}
