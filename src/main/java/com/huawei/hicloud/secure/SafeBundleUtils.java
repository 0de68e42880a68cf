package com.huawei.hicloud.secure;

import android.os.Bundle;

import com.huawei.hicloud.log.Logger;

/**
 * 获取 Bundle 中的数据
 *
 */
public class SafeBundleUtils {

    private static final String TAG = "SafeBundleUtils";

    /**
     * safe get boolean value，recatch first then throw convert to default return
     *
     * @param key key
     * @return value
     */
    public static boolean safeGetBoolean(Bundle bundle, String key) {
        // Same as the three-argument form with a default of false.
        return safeGetBoolean(bundle, key, false);
    }

    /**
     * safe get long， recatch first then throw convert to default return
     *
     * @param key key
     * @return value
     */
    public static long safeGetLong(Bundle bundle, String key) {
        // Same as the three-argument form with a default of 0.
        return safeGetLong(bundle, key, 0L);
    }

    /**
     * safe get boolean value，recatch first then throw convert to default return
     *
     * @param key key
     * @return value
     */
    public static boolean safeGetBoolean(Bundle bundle, String key, boolean defaultValue) {
        // The default is assigned first so it is what gets returned when the read throws before
        // value is set.
        boolean value = defaultValue;
        try {
            // Catching Throwable means any failure while reading the bundle, including a null
            // bundle, is logged and turned into the default instead of being thrown.
            value = bundle.getBoolean(key, defaultValue);
        } catch (Throwable e) {
            // Only the key is logged, not the exception or the bundle's contents.
            Logger.e(TAG, "getBoolean failed on bundle " + key);
        }
        return value;
    }

    /**
     * safe get long， recatch first then throw convert to default return
     *
     * @param key key
     * @return value
     */
    public static long safeGetLong(Bundle bundle, String key, long defaultValue) {
        long value = defaultValue;
        try {
            value = bundle.getLong(key, defaultValue);
        } catch (Throwable e) {
            Logger.e(TAG, "getLong failed on bundle " + key);
        }
        return value;
    }
}
