/*
 * Thin wrapper over one private SharedPreferences file. Reads pass straight through with the
 * caller's default, and each write opens its own editor and applies it at once; getInstance lazily
 * builds one shared store with a fixed file name.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ID auth SDK's preference store, one SharedPreferences file (the shared instance uses the
 * file HwIdAuthInfo names; guess: the SDK keeps its state in that one file).
 */
public class PreferenceStore {
    private static PreferenceStore instance;
    private final SharedPreferences preferences;

    public PreferenceStore(Context context, String fileName) {
        // The application context is used so that a store built from an activity, including the
        // shared instance, does not keep that activity alive.
        preferences = context.getApplicationContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceStore getInstance(Context context) {
        if (instance == null) {
            // Later calls reuse this instance and ignore their context argument.
            instance = new PreferenceStore(context, "HwIDAuthInfo");
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
