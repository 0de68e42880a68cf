/*
 * Stand-in for SystemPropertiesEx of the EMUI framework extensions (com.huawei.android.os),
 * outside code that no Maven registry serves: only the members this app calls, written from its
 * callers. Reads the platform's system properties (android.os.SystemProperties, a hidden API),
 * giving the default when a property is unset or can't be read.
 */
package com.huawei.android.os;

import java.lang.reflect.Method;

public class SystemPropertiesEx {
    public static String get(String key, String def) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method m = c.getMethod("get", String.class, String.class);
            return (String) m.invoke(null, key, def);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return def;
        }
    }

    public static int getInt(String key, int def) {
        try {
            String v = get(key, null);
            return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static boolean getBoolean(String key, boolean def) {
        String v = get(key, null);
        if (v == null || v.isEmpty()) {
            return def;
        }
        if ("1".equals(v) || "y".equalsIgnoreCase(v) || "yes".equalsIgnoreCase(v) || "on".equalsIgnoreCase(v)
            || "true".equalsIgnoreCase(v)) {
            return true;
        }
        if ("0".equals(v) || "n".equalsIgnoreCase(v) || "no".equalsIgnoreCase(v) || "off".equalsIgnoreCase(v)
            || "false".equalsIgnoreCase(v)) {
            return false;
        }
        return def;
    }
}
