package com.huawei.hicloud.download.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

/**
 * 上下文工具类
 *
 */
public class ContextUtils {
    private static final String TAG = "ContextUtils";

    /**
     * Set by initApplicationContext and null until then, so getApplicationContext may return null.
     */
    private static Context sApplicationContext;

    private static SharedPreferences fetchAppSharedPreferences() {
        if (sApplicationContext == null) {
            return null;
        }
        return PreferenceManager.getDefaultSharedPreferences(sApplicationContext);
    }

    /**
     * Initialize the global application context.
     */
    public static void initApplicationContext(@NonNull Context context) {
        // Passing the same instance again is allowed. Only a different instance throws.
        if (sApplicationContext != null && sApplicationContext != context) {
            throw new IllegalArgumentException("Attempting to set multiple global application contexts.");
        }
        sApplicationContext = context;
    }

    /**
     * Get the global application context.
     * Note: when put to use to access application's resource , you may need to change the Local of Context
     * e.g.
     * <code>ContextUtils.getApplicationContext().getResources().getConfiguration()
     * .setLocale(new Locale("ar")) ;</code>
     */
    @SuppressWarnings("javadoc")
    public static Context getApplicationContext() {
        return sApplicationContext;
    }
    
    public static SharedPreferences getAppSharedPreferences() {
        return Holder.sSharedPreferences;
    }

    /**
     * Holder is initialized on the first getAppSharedPreferences call and keeps that value for
     * good. If the context is not set by then, null stays cached, so initialize the context first.
     */
    static class Holder {
        private static SharedPreferences sSharedPreferences = fetchAppSharedPreferences();

        private Holder() {}
    }
}
