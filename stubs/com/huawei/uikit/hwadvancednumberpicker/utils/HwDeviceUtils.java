/*
 * Stand-in for HwDeviceUtils of Huawei UIKit com.huawei.uikit.* (com.huawei.uikit.hwadvancednumberpicker.utils), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.uikit.hwadvancednumberpicker.utils;

public class HwDeviceUtils {
    /**
     * Always false here; the UIKit class reads the device type.
     */
    public static boolean isTablet() {
        return false;
    }

    /**
     * The stand-in device is an ordinary phone, as for isTablet.
     */
    public static boolean isWideScreenPhone(android.content.Context context) {
        return false;
    }
}
