/*
 * Stand-in for HwDatePickerDialog of Huawei UIKit com.huawei.uikit.* (com.huawei.uikit.phone.hwdatepicker.widget), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.uikit.phone.hwdatepicker.widget;

public class HwDatePickerDialog {
}
