/*
 * Stand-in for HwDatePicker of Huawei UIKit com.huawei.uikit.* (com.huawei.uikit.hwdatepicker.widget), outside code that no
 * Maven registry serves: a plain platform date picker; the app reads getYear/getMonth/getDayOfMonth. The lunar switch is a
 * plain CheckBox (no lunar calendar here: the date stays Gregorian); the date text goes to the content description.
 */
package com.huawei.uikit.hwdatepicker.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;

public class HwDatePicker extends DatePicker {

    /** Lunar switch; its checked change rebuilds the date. */
    CheckBox checkBox;

    Locale locale = Locale.getDefault();

    /** Inverse of the lunar switch: true while the date is Gregorian. */
    boolean flag = true;

    final Calendar currentDate = Calendar.getInstance();

    private OnDateChangedListener dateChangedListener;

    public HwDatePicker(Context context) {
        super(context);
        initSwitch(context);
    }

    public HwDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSwitch(context);
    }

    private void initSwitch(Context context) {
        checkBox = new CheckBox(context);
        checkBox.setOnCheckedChangeListener(new DatePickerCheckedChangeListener(this));
    }

    @Override
    public void setOnDateChangedListener(OnDateChangedListener listener) {
        dateChangedListener = listener;
        super.setOnDateChangedListener(listener);
    }

    void setDate(int year, int month, int day) {
        currentDate.set(year, month, day);
        updateDate(year, month, day);
    }

    /** Takes the shown date as the current one after a spinner changed. */
    void updateOnResume(com.huawei.uikit.hwadvancednumberpicker.widget.HwAdvancedNumberPicker picker, int oldVal,
        int newVal) {
        currentDate.set(getYear(), getMonth(), getDayOfMonth());
    }

    void setChineseDate() {
        currentDate.set(getYear(), getMonth(), getDayOfMonth());
    }

    void updateDateText() {
        setContentDescription(DateFormat.getDateInstance(DateFormat.LONG, locale).format(currentDate.getTime()));
    }

    void notifyValueChanged() {
        if (dateChangedListener != null) {
            dateChangedListener.onDateChanged(this, currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH),
                currentDate.get(Calendar.DAY_OF_MONTH));
        }
    }

    /**
     * The picker's saved view state (the platform picker keeps the date itself).
     */
    public static class SavedState extends View.BaseSavedState {
        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel source) {
            super(source);
        }
    }
}
