/*
 * Reads system properties through SystemPropertiesEx on Android P and later. Below P, or whenever
 * that call throws, it hands the same key and default to HwLowerSdkAdapter instead.
 */
package com.huawei.codevalueplatform.util;

import android.os.Build;

import com.huawei.android.os.SystemPropertiesEx;

/**
 * Hw sdk Adapter
 *
 */
public class HwSdkAdapter {
    public static String getProperty(String key, String defaultValue) {
        if (isLowerSdkVersion()) {
            return HwLowerSdkAdapter.getProperty(key, defaultValue);
        }
        // Catching Throwable also covers errors such as a missing class or method on devices
        // without this SDK, which a plain Exception catch would let escape.
        try {
            return SystemPropertiesEx.get(key, defaultValue);
        } catch (Throwable throwable) {
            return HwLowerSdkAdapter.getProperty(key, defaultValue);
        }
    }

    public static int getPropertyInt(String key, int defaultValue) {
        if (isLowerSdkVersion()) {
            return HwLowerSdkAdapter.getPropertyInt(key, defaultValue);
        }
        try {
            return SystemPropertiesEx.getInt(key, defaultValue);
        } catch (Throwable throwable) {
            return HwLowerSdkAdapter.getPropertyInt(key, defaultValue);
        }
    }

    private static boolean isLowerSdkVersion() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.P;
    }
}
