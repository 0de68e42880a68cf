/*
 * Stand-in for a of Huawei SecureAndroid com.huawei.secure.* (com.huawei.secure.android.common.activity.protect), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.secure.android.common.activity.protect;

import android.content.Context;

/**
 * Installs the crash-protect callback: uncaught exceptions go to b.c, then to the handler that was
 * there before.
 */
public final class a {
    private a() {
    }

    public static void x(Context context, final b callback) {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            callback.c(thread, throwable);
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }
}
