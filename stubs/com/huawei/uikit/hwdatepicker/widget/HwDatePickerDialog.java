/*
 * Stand-in for HwDatePickerDialog of Huawei UIKit com.huawei.uikit.* (com.huawei.uikit.hwdatepicker.widget), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers. It shows an HwDatePicker in a plain
 * AlertDialog and reports the buttons to the callback; the buttons step through the dialog's pages (one page here, so
 * positive is Done and negative is Cancel).
 */
package com.huawei.uikit.hwdatepicker.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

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

    /**
     * Steps through the dialog's pages.
     */
    static class StepHelper {
        int step;

        final int stepCount;

        StepHelper(int stepCount) {
            this.stepCount = stepCount;
        }

        void goToNextStep() {
            step = Math.min(step + 1, stepCount - 1);
        }

        void goToPreviousStep() {
            step = Math.max(step - 1, 0);
        }
    }

    final StepHelper stepHelper = new StepHelper(1);

    Button positiveButton;

    Button negativeButton;

    private AlertDialog alertDialog;

    private HwDatePicker picker;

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

    /**
     * Does nothing in this stub, unlike the library, which shows or hides its lunar calendar
     * switch.
     */
    public void setLunarSwitch(boolean isShowLunar) {
    }

    public void setWestern(boolean isWestern) {
    }

    public void show() {
        picker = new HwDatePicker(activity);
        contentView = picker;
        picker.setDate(calendarToShow.get(Calendar.YEAR), calendarToShow.get(Calendar.MONTH),
            calendarToShow.get(Calendar.DAY_OF_MONTH));
        alertDialog = new AlertDialog.Builder(activity)
            .setTitle(title)
            .setView(picker)
            .setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(android.R.string.cancel, null)
            .show();
        positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        positiveButton.setOnClickListener(new NextStepClickListener(this));
        negativeButton.setOnClickListener(new DoneClickListener(this));
    }

    boolean isOnFirstStep() {
        return stepHelper.step == 0;
    }

    boolean isOnLastStep() {
        return stepHelper.step == stepHelper.stepCount - 1;
    }

    void onNextStepShown() {
        picker.setVisibility(View.GONE);
    }

    void onPreviousStepShown() {
        picker.setVisibility(View.VISIBLE);
    }

    void onDoneClicked() {
        alertDialog.dismiss();
        if (callback != null) {
            callback.onPositiveButtonClick(picker);
        }
    }

    void onCancelClicked() {
        alertDialog.dismiss();
        if (callback != null) {
            callback.onNegativeButtonClick(picker);
        }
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
