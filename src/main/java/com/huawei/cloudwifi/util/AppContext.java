/*
 * Static holder written by init or setContext and read by getContext. volatile makes a context set
 * on one thread visible to readers on other threads. getContext returns null until init has run
 * with a non-null context.
 */
package com.huawei.cloudwifi.util;

import android.content.Context;

/**
 * Holds the application context of the Wi-Fi hotspot modules; set once by the application
 * (or the content provider, whichever starts first).
 */
public final class AppContext {
    private static volatile Context sContext;

    private AppContext() {
    }

    /**
     * Sets the context; the application context is kept.
     *
     * @param context any context of the app
     */
    public static void init(Context context) {
        if (context == null) {
            return;
        }
        // The application context is kept instead of the caller's, so an Activity passed in is not
        // held. The caller's own context is used only when getApplicationContext returns null.
        Context app = context.getApplicationContext();
        sContext = (app != null) ? app : context;
    }

    /**
     * Alias of init with identical behaviour, including ignoring null.
     */
    public static void setContext(Context context) {
        init(context);
    }

    public static Context getContext() {
        return sContext;
    }
}
