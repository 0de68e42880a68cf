/*
 * Toggles the picker's check box on each click by flipping its current checked state.
 */
package com.huawei.uikit.hwdatepicker.widget;

import android.view.View;

class CheckBoxToggleListener implements View.OnClickListener {
    final HwDatePicker picker;

    CheckBoxToggleListener(HwDatePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View view) {
        picker.checkBox.setChecked(!picker.checkBox.isChecked());
    }
}
