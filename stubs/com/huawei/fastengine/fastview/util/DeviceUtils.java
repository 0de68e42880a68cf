/*
 * Stand-in for DeviceUtils of the quick-app engine SDK (com.huawei.fastengine.fastview), outside code that no Maven
 * registry serves: a system property read through android.os.SystemProperties ("" when there is none).
 */
package com.huawei.fastengine.fastview.util;

import com.huawei.fastengine.fastview.download.utils.RefectUtils;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static String systemPropertiesGet(String key) {
        Object value = RefectUtils.invokeFun("android.os.SystemProperties", "get", new Class<?>[] {String.class},
                new Object[] {key});
        return value == null ? "" : (String) value;
    }
}
