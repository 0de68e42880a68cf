/*
 * Stand-in for AppContextHolder of the HMS Core base SDK (com.huawei.hms.utils), outside code that no
 * Maven registry serves: keeps the application context the SDK was given.
 */
package com.huawei.hms.utils;

import android.content.Context;

public final class AppContextHolder {
    private static volatile Context appContext;

    private AppContextHolder() {
    }

    public static void setAppContext(Context context) {
        appContext = context;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
