/*
 * Stand-in for HwDatePickerDialog of Huawei UIKit com.huawei.uikit.* (com.huawei.uikit.hwdatepicker.widget), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers. It shows an HwDatePicker in a plain
 * AlertDialog and reports the buttons to the callback.
 */
package com.huawei.uikit.hwdatepicker.widget;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class HwDatePickerDialog {

    /**
     * Receives the picker when one of the dialog's buttons is tapped.
     */
    public interface OnButtonClickCallback {
        void onPositiveButtonClick(HwDatePicker datePicker);

        void onNegativeButtonClick(HwDatePicker datePicker);
    }

    private final Activity activity;

    private final OnButtonClickCallback callback;

    private final GregorianCalendar calendarToShow;

    private String title;

    public HwDatePickerDialog(Activity context, OnButtonClickCallback callback) {
        this(context, 0, callback, new GregorianCalendar());
    }

    public HwDatePickerDialog(Activity context, int mode, OnButtonClickCallback callback,
        GregorianCalendar calendarToShow) {
        this.activity = context;
        this.callback = callback;
        this.calendarToShow = calendarToShow != null ? calendarToShow : new GregorianCalendar();
    }

    public void setTitleStyle(boolean isCustom, String title) {
        this.title = title;
    }

    public void setLunarSwitch(boolean isShowLunar) {
    }

    public void setWestern(boolean isWestern) {
    }

    public void show() {
        final HwDatePicker picker = new HwDatePicker(activity);
        picker.updateDate(calendarToShow.get(Calendar.YEAR), calendarToShow.get(Calendar.MONTH),
            calendarToShow.get(Calendar.DAY_OF_MONTH));
        new AlertDialog.Builder(activity)
            .setTitle(title)
            .setView(picker)
            .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                if (callback != null) {
                    callback.onPositiveButtonClick(picker);
                }
            })
            .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                if (callback != null) {
                    callback.onNegativeButtonClick(picker);
                }
            })
            .show();
    }
}
