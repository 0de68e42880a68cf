/*
 * Stand-in for HwDatePickerDialog of Huawei UIKit com.huawei.uikit.* (com.huawei.uikit.phone.hwdatepicker.widget), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers. The phone variant of the
 * com.huawei.uikit.hwdatepicker.widget dialog.
 */
package com.huawei.uikit.phone.hwdatepicker.widget;

import android.app.Activity;

import java.util.GregorianCalendar;

public class HwDatePickerDialog extends com.huawei.uikit.hwdatepicker.widget.HwDatePickerDialog {

    public HwDatePickerDialog(Activity context,
        com.huawei.uikit.hwdatepicker.widget.HwDatePickerDialog.OnButtonClickCallback callback) {
        super(context, callback);
    }

    public HwDatePickerDialog(Activity context, int mode,
        com.huawei.uikit.hwdatepicker.widget.HwDatePickerDialog.OnButtonClickCallback callback,
        GregorianCalendar calendarToShow) {
        super(context, mode, callback, calendarToShow);
    }
}
