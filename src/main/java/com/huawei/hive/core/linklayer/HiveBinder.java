/*
 * Wraps an IBinder so it can be stored as a Parcelable inside a Bundle. writeToParcel writes it as
 * a strong binder, and CREATOR with the Parcel constructor reads it back, so the binder reference
 * can cross a process boundary.
 */
package com.huawei.hive.core.linklayer;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 可序列化的IBinder包装对象，用于Bundle中。
 */
public class HiveBinder implements Parcelable {

    public static final Creator<HiveBinder> CREATOR = new Creator<HiveBinder>() {
        @Override
        public HiveBinder createFromParcel(Parcel in) {
            return new HiveBinder(in);
        }

        @Override
        public HiveBinder[] newArray(int size) {
            return new HiveBinder[size];
        }
    };

    private final IBinder binder;

    public HiveBinder(IBinder iBinder) {
        binder = iBinder;
    }

    public IBinder getBinder() {
        return binder;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStrongBinder(binder);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public HiveBinder(Parcel parcel) {
        binder = parcel.readStrongBinder();
    }
}
