/*
 * Recomputes the dialog's window layout parameters whenever the watched view is laid out again.
 * The first matching case wins: tablet or wide-screen phone, then multi-window, then landscape
 * phone, then portrait phone. The layout bounds passed in are not used.
 */
package com.huawei.uikit.hwdatepicker.widget;

import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.huawei.uikit.hwadvancednumberpicker.utils.HwDeviceUtils;
import com.huawei.uikit.hwdatepicker.utils.HwDatePickerUtils;

class WindowLayoutChangeListener implements View.OnLayoutChangeListener {
    final HwDatePickerDialog dialog;
    final Window window;

    WindowLayoutChangeListener(HwDatePickerDialog dialog, Window window) {
        this.dialog = dialog;
        this.window = window;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop,
        int oldRight, int oldBottom) {
        // Writes the static orientation field that all dialogs share; the landscape branch below
        // reads it.
        HwDatePickerDialog.orientation = dialog.mThemeContext.getResources().getConfiguration().orientation;
        DisplayMetrics displayMetrics = dialog.mThemeContext.getResources().getDisplayMetrics();
        WindowManager.LayoutParams attributes = window.getAttributes();
        if (HwDeviceUtils.isTablet() || HwDeviceUtils.isWideScreenPhone(dialog.context)) {
            dialog.setTabletParams(attributes, displayMetrics);
        } else if (HwDatePickerUtils.isMultiWindowActivity(dialog.context)) {
            dialog.setMultiWindowParams(attributes, displayMetrics);
        } else if (HwDatePickerDialog.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            dialog.setMobileParams(true, attributes, displayMetrics);
        } else {
            dialog.setMobileParams(false, attributes, displayMetrics);
        }

        // The setters only edit this attributes object, and this call is what applies the changes
        // to the window.
        window.setAttributes(attributes);
    }
}
