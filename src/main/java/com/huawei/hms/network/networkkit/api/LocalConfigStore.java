/*
 * Reads one string, by key, from a named private SharedPreferences file.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Context;

/**
 * Reads a string kept in a private SharedPreferences file.
 */
public final class LocalConfigStore {
    private LocalConfigStore() {
    }

    public static String getString(Context context, String fileName, String key) {
        // A missing key yields the empty string rather than null.
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, "");
    }
}
