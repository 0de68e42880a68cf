/*
 * Stand-in for HwDatePickerUtils of Huawei UIKit com.huawei.uikit.* (com.huawei.uikit.hwdatepicker.utils), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.uikit.hwdatepicker.utils;

public class HwDatePickerUtils {
}
