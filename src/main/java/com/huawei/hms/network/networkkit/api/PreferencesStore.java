/*
 * Thin wrapper over one named SharedPreferences file with typed getters and putters that each
 * write immediately. On Android N and later the file lives in device-protected storage, so it can
 * be read before the user unlocks the device; older versions use the application context. One
 * editor is created at construction and reused for every write.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

/**
 * 存储
 *
 */
public class PreferencesStore {
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    /**
     * PreferencesStore
     *
     * @param context Context
     * @param name String
     */
    public PreferencesStore(Context context, String name) {
        if (this.preferences == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                this.preferences = context.createDeviceProtectedStorageContext()
                        .getSharedPreferences(name, Context.MODE_PRIVATE);
            } else {
                this.preferences = context.getApplicationContext()
                        .getSharedPreferences(name, Context.MODE_PRIVATE);
            }

            this.editor = this.preferences.edit();
        }

    }

    public void clearAll() {
        this.editor.clear()
                .apply();
    }

    public int getInt(String key, int defValue) {
        return this.preferences.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return this.preferences.getLong(key, defValue);
    }

    public String getString(String key, String defValue) {
        return this.preferences.getString(key, defValue);
    }

    /**
     * apply updates memory at once and writes to disk in the background, so a following get sees
     * the value but a crash before the write may lose it.
     */
    public void putInt(String key, int value) {
        this.editor.putInt(key, value)
                .apply();
    }

    public void putLong(String key, long value) {
        this.editor.putLong(key, value)
                .apply();
    }

    public void putString(String key, String value) {
        this.editor.putString(key, value)
                .apply();
    }

    public void remove(String key) {
        this.editor.remove(key)
                .apply();
    }
}
