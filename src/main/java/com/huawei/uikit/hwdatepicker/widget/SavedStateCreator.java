/*
 * Parcelable creator that rebuilds HwDatePicker.SavedState through its parcel constructor;
 * newArray returns an array of the requested size with every slot null.
 */
package com.huawei.uikit.hwdatepicker.widget;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator<HwDatePicker.SavedState> {
    @Override
    public HwDatePicker.SavedState createFromParcel(Parcel parcel) {
        return new HwDatePicker.SavedState(parcel);
    }

    @Override
    public HwDatePicker.SavedState[] newArray(int size) {
        return new HwDatePicker.SavedState[size];
    }
}
