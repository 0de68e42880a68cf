/*
 * Reacts to the check box. It stores the inverse of the box's state in the picker's flag and
 * recomputes the Chinese date only for a Chinese language and region. It then refreshes the date
 * text and notifies listeners.
 */
package com.huawei.uikit.hwdatepicker.widget;

import android.widget.CompoundButton;

import com.huawei.uikit.hwadvancednumberpicker.utils.HwLanguageUtils;

class DatePickerCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final HwDatePicker picker;

    DatePickerCheckedChangeListener(HwDatePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onCheckedChanged(CompoundButton cb, boolean isChecked) {
        picker.flag = !isChecked;
        if (HwLanguageUtils.isChineseLanguageAndRegion(picker.locale)) {
            picker.setChineseDate();
        }
        picker.updateDateText();
        picker.notifyValueChanged();
    }
}
