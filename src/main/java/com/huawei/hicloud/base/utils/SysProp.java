/*
 * Reads Android system properties and the OS brand through reflection, returning the caller's
 * default (or "" for the brand) when the needed class or method cannot be resolved. The nested
 * Properties holder resolves every class and method once, in its static initializer, the first
 * time a getter touches it. After that, each getter checks its cached class and method for null
 * before invoking.
 */
package com.huawei.hicloud.base.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.reflect.Reflect;
import com.huawei.hicloud.base.reflect.ReflectSdkClass;

import java.lang.reflect.Method;

public class SysProp {
    private static final String TAG = "SysProp";

    /**
     * Keeps reflected handles that are null when the lookup fails, so every getter must check for
     * null before using them.
     */
    public static class Properties {

        @Nullable
        public static final Class<?> SYSTEM_PROPERTIES_CLASS;

        @Nullable
        public static final Method STRING_PROPERTIES_METHOD;

        @Nullable
        public static final Method INT_PROPERTIES_METHOD;

        @Nullable
        public static final Method BOOLEAN_PROPERTIES_METHOD;

        @Nullable
        public static final Class<?> SYSTEM_BUILD_EX_CLASS;

        @Nullable
        public static final Method STRING_OS_BRAND;
        static {
            Class<?> systemPropertiesClass = Reflect.getClass("android.os.SystemProperties");
            SYSTEM_PROPERTIES_CLASS = systemPropertiesClass;
            // The overloads resolved here take the key plus a typed default, and the getters below
            // pass exactly these argument types.
            STRING_PROPERTIES_METHOD = Reflect.getMethod(systemPropertiesClass, "get", String.class, String.class);
            INT_PROPERTIES_METHOD = Reflect.getMethod(SYSTEM_PROPERTIES_CLASS, "getInt", String.class, Integer.TYPE);
            BOOLEAN_PROPERTIES_METHOD = Reflect.getMethod(SYSTEM_PROPERTIES_CLASS, "getBoolean", String.class, Boolean.TYPE);
            // The build-extension class comes from the SDK interface instead of a fixed name, and
            // the brand method is looked up on it.
            Class<?> systemBuildExClass = ReflectSdkClass.getInterface().getSystemBuildEx();
            SYSTEM_BUILD_EX_CLASS = systemBuildExClass;
            STRING_OS_BRAND = Reflect.getMethod(systemBuildExClass, "getOsBrand");
        }
    }

    @NonNull
    public static String getOsBrand() {
        Class<?> buildExClass = Properties.SYSTEM_BUILD_EX_CLASS;
        if (buildExClass == null || Properties.STRING_OS_BRAND == null) {
            return "";
        }
        // The method is invoked on the class itself, with "" as the fallback. A null result is
        // still mapped to "", so the method never returns null.
        String brand = Reflect.invoke(buildExClass, "", String.class, Properties.STRING_OS_BRAND);
        return brand != null ? brand : "";
    }

    public static int getSystemProperty(String key, int defaultValue) {
        Class<?> propertiesClass = Properties.SYSTEM_PROPERTIES_CLASS;
        if (propertiesClass == null || Properties.INT_PROPERTIES_METHOD == null) {
            return defaultValue;
        }
        // defaultValue is passed twice: once as the fallback for Reflect.invoke and once as the
        // property's own default argument.
        return SafeUnbox.unbox(Reflect.invoke(propertiesClass, Integer.valueOf(defaultValue), Integer.class, Properties.INT_PROPERTIES_METHOD, key, Integer.valueOf(defaultValue)));
    }

    @Nullable
    public static String getSystemProperty(String key, String defaultValue) {
        Class<?> propertiesClass = Properties.SYSTEM_PROPERTIES_CLASS;
        if (propertiesClass == null || Properties.STRING_PROPERTIES_METHOD == null) {
            return defaultValue;
        }
        // May still return null when the caller passes a null defaultValue.
        return Reflect.invoke(propertiesClass, defaultValue, String.class, Properties.STRING_PROPERTIES_METHOD, key, defaultValue);
    }

    public static boolean getSystemProperty(String key, boolean defaultValue) {
        Class<?> propertiesClass = Properties.SYSTEM_PROPERTIES_CLASS;
        if (propertiesClass == null || Properties.BOOLEAN_PROPERTIES_METHOD == null) {
            return defaultValue;
        }
        return SafeUnbox.unbox(Reflect.invoke(propertiesClass, Boolean.valueOf(defaultValue), Boolean.class, Properties.BOOLEAN_PROPERTIES_METHOD, key, Boolean.valueOf(defaultValue)));
    }
}
