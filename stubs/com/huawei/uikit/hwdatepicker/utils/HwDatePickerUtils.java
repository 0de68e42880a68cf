/*
 * Stand-in for HwDatePickerUtils of Huawei UIKit com.huawei.uikit.* (com.huawei.uikit.hwdatepicker.utils), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.uikit.hwdatepicker.utils;

public class HwDatePickerUtils {
    public static boolean isMultiWindowActivity(android.content.Context context) {
        return context instanceof android.app.Activity && ((android.app.Activity) context).isInMultiWindowMode();
    }
}
