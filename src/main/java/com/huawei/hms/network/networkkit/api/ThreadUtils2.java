/*
 * Reports whether the calling thread runs the main Looper.
 */
package com.huawei.hms.network.networkkit.api;

import android.os.Looper;

public class ThreadUtils2 {
    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
