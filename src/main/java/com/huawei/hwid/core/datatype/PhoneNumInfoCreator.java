/*
 * Rebuilds PhoneNumInfo objects from a Parcel by setting their fields directly.
 */
package com.huawei.hwid.core.datatype;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a PhoneNumInfo back in the order writeToParcel wrote it: prefix, number, country name.
 */
class PhoneNumInfoCreator implements Parcelable.Creator<PhoneNumInfo> {
    @Override
    public PhoneNumInfo createFromParcel(Parcel in) {
        PhoneNumInfo info = new PhoneNumInfo();
        // A Parcel has no field names, so these reads must keep the write order; swapping two
        // would put the number into prefix.
        info.prefix = in.readString();
        info.number = in.readString();
        info.countryName = in.readString();
        return info;
    }

    @Override
    public PhoneNumInfo[] newArray(int size) {
        return new PhoneNumInfo[size];
    }
}
