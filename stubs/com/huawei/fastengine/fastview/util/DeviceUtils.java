/*
 * Stand-in for the quick-app engine SDK's device helper (com.huawei.fastengine.fastview.util),
 * outside code that no Maven registry serves: reads a system property through android.os.SystemProperties.
 */
package com.huawei.fastengine.fastview.util;

import com.huawei.fastengine.fastview.download.utils.RefectUtils;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** The property's value, "" when it is unset or can not be read. */
    public static String systemPropertiesGet(String key) {
        Object value = RefectUtils.invokeFun("android.os.SystemProperties", "get", new Class[] {String.class},
            new Object[] {key});
        return value == null ? "" : String.valueOf(value);
    }
}
