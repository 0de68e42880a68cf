/*
 * Stand-in for AuxiliaryHelper of Huawei UIKit com.huawei.uikit.* (com.huawei.uikit.hwresources.utils), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.uikit.hwresources.utils;

public class AuxiliaryHelper {
    public static float getFontSize(android.content.Context a0) {
        return 0;
    }
    public static boolean isAuxiliaryDevice(android.content.Context a0) {
        return false;
    }
    public static boolean isMultiWindowActivity(android.content.Context a0) {
        return false;
    }
}
