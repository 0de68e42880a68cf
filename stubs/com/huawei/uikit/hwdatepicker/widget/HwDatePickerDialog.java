/*
 * Stand-in for HwDatePickerDialog of Huawei UIKit com.huawei.uikit.* (com.huawei.uikit.hwdatepicker.widget), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers. It shows an HwDatePicker in a plain
 * AlertDialog and reports the buttons to the callback.
 */
package com.huawei.uikit.hwdatepicker.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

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

    /**
     * Orientation of the last laid-out dialog window.
     */
    static int orientation;

    private final Activity activity;

    final Context context;

    final Context mThemeContext;

    /**
     * The shown picker.
     */
    View contentView;

    private final OnButtonClickCallback callback;

    private final GregorianCalendar calendarToShow;

    private String title;

    public HwDatePickerDialog(Activity context, OnButtonClickCallback callback) {
        this(context, 0, callback, new GregorianCalendar());
    }

    public HwDatePickerDialog(Activity context, int mode, OnButtonClickCallback callback,
        GregorianCalendar calendarToShow) {
        this.activity = context;
        this.context = context;
        this.mThemeContext = context;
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
        contentView = picker;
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

    /**
     * Window layout: a phone in portrait gets a full-width dialog at the bottom; otherwise
     * (landscape, tablet, multi-window) it is centred, as wide as the screen's shorter side.
     */
    void setMobileParams(boolean landscape, WindowManager.LayoutParams attributes, DisplayMetrics metrics) {
        if (landscape) {
            setCentered(attributes, metrics);
        } else {
            attributes.width = metrics.widthPixels;
            attributes.gravity = Gravity.BOTTOM;
        }
    }

    void setTabletParams(WindowManager.LayoutParams attributes, DisplayMetrics metrics) {
        setCentered(attributes, metrics);
    }

    void setMultiWindowParams(WindowManager.LayoutParams attributes, DisplayMetrics metrics) {
        setCentered(attributes, metrics);
    }

    private static void setCentered(WindowManager.LayoutParams attributes, DisplayMetrics metrics) {
        attributes.width = Math.min(metrics.widthPixels, metrics.heightPixels);
        attributes.gravity = Gravity.CENTER;
    }
}
