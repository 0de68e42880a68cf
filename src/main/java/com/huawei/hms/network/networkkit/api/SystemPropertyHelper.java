/*
 * Reads Android system properties by reflecting on android.os.SystemProperties. Each typed getter
 * passes the matching method name and parameter type to invoke. invoke looks up the static
 * (String, type) method and calls it with the key and the default. Any reflection failure is
 * logged and yields null, and each getter turns null, or a result of the wrong type, into the
 * caller's default.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.framework.ability.log.Logger2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reads Android system properties through reflection, since SystemProperties is not public API.
 * Every read gives the default when the property cannot be read.
 */
public final class SystemPropertyHelper {
    private static final String TAG = "SystemPropertyHelper";

    private SystemPropertyHelper() {
    }

    /**
     * Reads a string property, as SystemProperties.get(key) does: "" when unset or unreadable.
     *
     * @param key property name
     * @return the value, or ""
     */
    public static String getProperty(String key) {
        // Passes "" as the default, so an unset or unreadable key gives "".
        return getProperty(key, "");
    }

    /**
     * Reads a string property.
     *
     * @param key property name
     * @param defValue default value
     * @return the value, or defValue
     */
    public static String getProperty(String key, String defValue) {
        // The instanceof check covers both a failed invoke (null) and a non-String result.
        Object value = invoke("get", String.class, key, defValue);
        return value instanceof String ? (String) value : defValue;
    }

    /**
     * Reads an int property.
     *
     * @param key property name
     * @param defValue default value
     * @return the value, or defValue
     */
    public static int getIntProperty(String key, int defValue) {
        // int.class selects getInt(String, int), and reflection unboxes the Integer default. For
        // example, a missing key with default 5 yields 5, either from the platform or from the
        // instanceof fallback.
        Object value = invoke("getInt", int.class, key, defValue);
        return value instanceof Integer ? (Integer) value : defValue;
    }

    /**
     * Reads a boolean property.
     *
     * @param key property name
     * @param defValue default value
     * @return the value, or defValue
     */
    public static boolean getBooleanProperty(String key, boolean defValue) {
        Object value = invoke("getBoolean", boolean.class, key, defValue);
        return value instanceof Boolean ? (Boolean) value : defValue;
    }

    private static Object invoke(String name, Class<?> type, String key, Object defValue) {
        try {
            // The class and the method are looked up again on every call; nothing is cached.
            Method method = Class.forName("android.os.SystemProperties").getMethod(name, String.class, type);
            // The receiver is null because the looked-up method is static.
            return method.invoke(null, key, defValue);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException
            | InvocationTargetException | RuntimeException e) {
            // Only the exception's class name is logged, not its message or stack.
            Logger2.error(TAG, "read " + key + " failed: " + e.getClass().getSimpleName());
            return null;
        }
    }
}
