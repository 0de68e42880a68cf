/*
 * Wraps one Bundle, never null after construction. Typed getters replace any RuntimeException from
 * the read with the default and log it, and chaining put methods write straight into the same
 * Bundle. Because getBundle returns the live object, writes made through either path are seen by
 * both.
 */
package com.huawei.hms.network.networkkit.api;

import android.os.Bundle;

import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.ArrayList;

/**
 * Bundle数据的包装类：读取时出错或值缺失返回默认值，不抛出异常
 */
public class BundleModel {
    private static final String TAG = "BundleModel";

    /**
     * The caller's Bundle is shared, not copied, so puts made here also change the Bundle the
     * caller passed in.
     */
    private final Bundle bundle;

    /**
     * Starts with a new, empty Bundle.
     */
    public BundleModel() {
        this(null);
    }

    /**
     * Wraps the Bundle; a null one is replaced by an empty Bundle.
     *
     * @param bundle bundle, may be null
     */
    public BundleModel(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    /**
     * The wrapped Bundle.
     *
     * @return bundle
     */
    public Bundle getBundle() {
        return bundle;
    }

    /**
     * The string of the key.
     *
     * @param key key
     * @return the value, or "" when it is missing
     */
    public String getString(String key) {
        // An absent key reads as the empty string, so callers cannot tell a missing value from a
        // stored empty one; use getStringOrNull for that.
        return getString(key, "");
    }

    /**
     * The string of the key.
     *
     * @param key key
     * @param defaultValue the answer when the value is missing
     * @return the value
     */
    public String getString(String key, String defaultValue) {
        try {
            // Bundle.getString(key, default) already returns the default when the key is absent,
            // maps to null or holds another type. The catch covers runtime failures while the
            // Bundle reads its contents, such as an unparcelling error.
            return bundle.getString(key, defaultValue);
        } catch (RuntimeException e) {
            Logger2.error(TAG, "getString exception: " + e.getMessage());
            return defaultValue;
        }
    }

    /**
     * The same as getString(key, defaultValue).
     */
    public String getStringOrDefault(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    /**
     * The string of the key, or null when it is missing.
     */
    public String getStringOrNull(String key) {
        // Passing null as the default lets callers tell an absent key from a stored empty string.
        return getString(key, null);
    }

    /**
     * The string list of the key.
     *
     * @param key key
     * @return the list, or null when it is missing
     */
    public ArrayList<String> getStringList(String key) {
        try {
            // Unlike the scalar getters, a missing or mistyped entry gives null here, so callers
            // must null-check the list before iterating.
            return bundle.getStringArrayList(key);
        } catch (RuntimeException e) {
            Logger2.error(TAG, "getStringList exception: " + e.getMessage());
            return null;
        }
    }

    /**
     * The int of the key, or 0 when it is missing.
     */
    public int getInt(String key) {
        // A missing key and a stored zero both read as 0.
        return getInt(key, 0);
    }

    /**
     * The int of the key.
     *
     * @param key key
     * @param defaultValue the answer when the value is missing
     * @return the value
     */
    public int getInt(String key, int defaultValue) {
        try {
            return bundle.getInt(key, defaultValue);
        } catch (RuntimeException e) {
            Logger2.error(TAG, "getInt exception: " + e.getMessage());
            return defaultValue;
        }
    }

    /**
     * The same as getInt(key, defaultValue).
     */
    public int getIntOrDefault(String key, int defaultValue) {
        return getInt(key, defaultValue);
    }

    /**
     * The boolean of the key, or false when it is missing.
     */
    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    /**
     * The boolean of the key.
     *
     * @param key key
     * @param defaultValue the answer when the value is missing
     * @return the value
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        try {
            return bundle.getBoolean(key, defaultValue);
        } catch (RuntimeException e) {
            Logger2.error(TAG, "getBoolean exception: " + e.getMessage());
            return defaultValue;
        }
    }

    /**
     * Puts the string under the key.
     *
     * @param key key
     * @param value value
     * @return this
     */
    public BundleModel putString(String key, String value) {
        // Returns this so puts can be chained, for example new BundleModel().putString(a,
        // b).putInt(c, 1).
        bundle.putString(key, value);
        return this;
    }

    /**
     * Puts the int under the key.
     *
     * @param key key
     * @param value value
     * @return this
     */
    public BundleModel putInt(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    /**
     * Same default-on-absence and default-on-exception handling as getInt, for long values.
     */
    public long getLong(String key, long defaultValue) {
        try {
            return bundle.getLong(key, defaultValue);
        } catch (RuntimeException e) {
            Logger2.error(TAG, "getLong exception: " + e.getMessage());
            return defaultValue;
        }
    }

    public BundleModel putLong(String key, long value) {
        bundle.putLong(key, value);
        return this;
    }

    /**
     * Reads the serializable value under the key.
     *
     * @param key key
     * @return the value, or null when absent
     */
    public java.io.Serializable getSerializable(String key) {
        // This read has no try/catch, so a RuntimeException from the Bundle reaches the caller,
        // whereas BundleReader.getSerializable returns null in that case.
        return bundle.getSerializable(key);
    }
}
