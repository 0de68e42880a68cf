/*
 * Subclasses the phone HwDatePickerDialog only to offer two constructors. They pass the activity,
 * button callback, mode and initial calendar straight to the parent and add no behaviour of their
 * own.
 */
package com.huawei.hms.network.networkkit.api;

import android.app.Activity;

import com.huawei.uikit.phone.hwdatepicker.widget.HwDatePickerDialog;

import java.util.GregorianCalendar;

/**
 * CalendarDatePickerDialog
 *
 */
public class CalendarDatePickerDialog extends HwDatePickerDialog {

    /**
     * The callback type comes from the base hwdatepicker package, not the phone one.
     */
    public CalendarDatePickerDialog(Activity context,
        com.huawei.uikit.hwdatepicker.widget.HwDatePickerDialog.OnButtonClickCallback callback) {
        super(context, callback);
    }

    public CalendarDatePickerDialog(Activity context, int mode,
        com.huawei.uikit.hwdatepicker.widget.HwDatePickerDialog.OnButtonClickCallback callback,
        GregorianCalendar calendarToShow) {
        super(context, mode, callback, calendarToShow);
    }
}
