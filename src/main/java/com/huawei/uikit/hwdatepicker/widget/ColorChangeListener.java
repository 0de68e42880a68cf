/*
 * Color-change listener for a picker column that ignores every event; it stores its picker
 * reference but never reads it.
 */
package com.huawei.uikit.hwdatepicker.widget;

import com.huawei.uikit.hwadvancednumberpicker.widget.HwAdvancedNumberPicker;

class ColorChangeListener implements HwAdvancedNumberPicker.OnColorChangeListener {
    final HwDatePicker picker;

    ColorChangeListener(HwDatePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onColorChange(HwAdvancedNumberPicker hwAdvancedNumberPicker) {
        // Do nothing
    }
}
