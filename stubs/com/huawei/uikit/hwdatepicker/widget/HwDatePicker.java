/*
 * Stand-in for HwDatePicker of Huawei UIKit com.huawei.uikit.* (com.huawei.uikit.hwdatepicker.widget), outside code that no
 * Maven registry serves: a plain platform date picker; the app reads getYear/getMonth/getDayOfMonth.
 */
package com.huawei.uikit.hwdatepicker.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.DatePicker;

public class HwDatePicker extends DatePicker {

    public HwDatePicker(Context context) {
        super(context);
    }

    public HwDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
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
