/*
 * Stand-in for HwLowerSdkAdapter of the code value platform SDK (com.huawei.codevalueplatform), outside code that
 * no Maven registry serves: system properties read through the hidden android.os.SystemProperties, for devices
 * below Android P or without the maker's SystemPropertiesEx.
 */
package com.huawei.codevalueplatform.util;

import java.lang.reflect.Method;

public final class HwLowerSdkAdapter {
    private HwLowerSdkAdapter() {
    }

    public static String getProperty(String key, String defaultValue) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, defaultValue);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return defaultValue;
        }
    }

    public static int getPropertyInt(String key, int defaultValue) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("getInt", String.class, int.class);
            return (Integer) get.invoke(null, key, defaultValue);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return defaultValue;
        }
    }
}
