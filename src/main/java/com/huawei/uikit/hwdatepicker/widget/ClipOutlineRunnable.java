/*
 * Installs a clipping outline on the dialog's content view. The provider is handed this runnable,
 * which carries radius and typedValue, and clipping is switched on only after the provider is set.
 */
package com.huawei.uikit.hwdatepicker.widget;

import android.util.TypedValue;

class ClipOutlineRunnable implements Runnable {
    final HwDatePickerDialog dialog;
    final int radius;
    final TypedValue typedValue;

    ClipOutlineRunnable(HwDatePickerDialog dialog, int radius, TypedValue typedValue) {
        this.dialog = dialog;
        this.radius = radius;
        this.typedValue = typedValue;
    }

    @Override
    public void run() {
        dialog.contentView.setOutlineProvider(new ClipOutlineProvider(this));
        dialog.contentView.setClipToOutline(true);
    }
}
