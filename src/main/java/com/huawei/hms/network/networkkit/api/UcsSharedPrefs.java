/*
 * Wraps one lazily created SharedPreferences file named ucs.sdk behind static typed getters and
 * setters. Every accessor goes through getPreferences, which builds the shared instance on first
 * use and reuses it afterwards, so all callers read and write the same store. Writes use apply,
 * which updates memory at once and persists to disk asynchronously.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

/**
 * UcsSharedPrefs
 *
 */
public class UcsSharedPrefs {
    private static final String PREFS_NAME = "ucs.sdk";
    /**
     * Cached for all calls; it is set once by getPreferences under the class lock.
     */
    private static SharedPreferences sharedPrefs;

    public static void clear(Context context) {
        getPreferences(context).edit().clear().apply();
    }

    public static synchronized SharedPreferences getPreferences(Context context) {
        if (sharedPrefs == null) {
            // On Android N and later the file lives in device-protected storage, which is readable
            // before the user unlocks the device; older versions use the application context. Only
            // the first caller's context decides this, and later contexts are ignored once the
            // instance exists.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Context deviceContext = context.createDeviceProtectedStorageContext();

                sharedPrefs = deviceContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            } else {
                sharedPrefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            }
        }

        return sharedPrefs;
    }

    public static int getInt(String key, int defaultValue, Context context) {
        return getPreferences(context).getInt(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue, Context context) {
        return getPreferences(context).getLong(key, defaultValue);
    }

    public static String getString(String key, String defaultValue, Context context) {
        return getPreferences(context).getString(key, defaultValue);
    }

    public static boolean isValueEmpty(String ucsKey, Context context) {
        // A missing key and a stored empty string both count as empty.
        String value = getString(ucsKey, "", context);
        return TextUtils.isEmpty(value);
    }

    public static void putInt(String key, int value, Context context) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static void putLong(String key, long value, Context context) {
        getPreferences(context).edit().putLong(key, value).apply();
    }

    public static void putString(String key, String value, Context context) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static void remove(String key, Context context) {
        getPreferences(context).edit().remove(key).apply();
    }

    /**
     * removeByPrefix
     *
     * @param prefix prefix
     * @param context context
     */
    public static void removeByPrefix(String prefix, Context context) {
        SharedPreferences prefs = getPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();

        // Matching keys are queued on one editor and removed together with a single apply, instead
        // of one write per key.
        for (String key : prefs.getAll().keySet()) {
            if (key.startsWith(prefix)) {
                editor.remove(key);
            }
        }

        editor.apply();
    }
}
