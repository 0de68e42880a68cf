/*
 * Stand-in for HmsScan of HMS ML kit (com.huawei.hms.ml.scan), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 * A scan result comes back to the app as a parcel ("SCAN_RESULT" extra) carrying the code's text.
 */
package com.huawei.hms.ml.scan;

import android.os.Parcel;
import android.os.Parcelable;

public class HmsScan implements Parcelable {
    /**
     * Both scan types are 0 here, so they cannot be told apart, while in the real kit each type
     * has its own value.
     */
    public static final int DATAMATRIX_SCAN_TYPE = 0;
    public static final int QRCODE_SCAN_TYPE = 0;

    public static final Creator<HmsScan> CREATOR = new Creator<HmsScan>() {
        @Override
        public HmsScan createFromParcel(Parcel in) {
            HmsScan scan = new HmsScan();
            scan.originalValue = in.readString();
            scan.zoomValue = in.readDouble();
            return scan;
        }

        @Override
        public HmsScan[] newArray(int size) {
            return new HmsScan[size];
        }
    };

    private String originalValue;

    private double zoomValue;

    public java.lang.String getOriginalValue() {
        return originalValue;
    }
    public double getZoomValue() {
        return zoomValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(originalValue);
        dest.writeDouble(zoomValue);
    }
}
