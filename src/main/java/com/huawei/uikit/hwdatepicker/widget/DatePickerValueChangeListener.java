/*
 * Handles a value change in any column of the picker. updateOnResume runs first with the old and
 * new values. setDate then reads year, month and day back from currentDate, so it must come after.
 * The text refresh and the listener notification follow.
 */
package com.huawei.uikit.hwdatepicker.widget;

import java.util.Calendar;

import com.huawei.uikit.hwadvancednumberpicker.widget.HwAdvancedNumberPicker;

class DatePickerValueChangeListener implements HwAdvancedNumberPicker.OnValueChangeListener {
    final HwDatePicker picker;

    DatePickerValueChangeListener(HwDatePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onValueChange(HwAdvancedNumberPicker hwAdvancedNumberPicker, int oldVal, int newVal) {
        picker.updateOnResume(hwAdvancedNumberPicker, oldVal, newVal);
        picker.setDate(picker.currentDate.get(Calendar.YEAR), picker.currentDate.get(Calendar.MONTH),
            picker.currentDate.get(Calendar.DAY_OF_MONTH));
        picker.updateDateText();
        picker.notifyValueChanged();
    }
}
