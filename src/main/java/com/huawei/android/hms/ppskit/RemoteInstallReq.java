/*
 * Carries an app install request (package name, app name, version name, version code, signature
 * and file path) across an Android Parcel. writeToParcel writes the fields in a fixed order, and
 * the Parcel constructor hands off to readFromParcel, which reads them back in that same order.
 * CREATOR is how the platform rebuilds instances and arrays on the receiving side.
 */
package com.huawei.android.hms.ppskit;

import android.os.Parcel;
import android.os.Parcelable;

public class RemoteInstallReq implements Parcelable {

    public static final Creator<RemoteInstallReq> CREATOR = new Creator<RemoteInstallReq>() {
        @Override
        public RemoteInstallReq createFromParcel(Parcel parcel) {
            return new RemoteInstallReq(parcel);
        }

        @Override
        public RemoteInstallReq[] newArray(int size) {
            return new RemoteInstallReq[size];
        }
    };

    private String packageName;
    private String appName;
    private String versionName;
    private int versionCode;
    private String sign;
    private String filePath;

    public RemoteInstallReq() {
    }

    /**
     * The parameter order is not the field declaration order: filePath comes before sign, and
     * versionCode is last, so callers must pass arguments in that order.
     */
    public RemoteInstallReq(String packageName, String appName, String versionName, String filePath, String sign, int versionCode) {
        this.packageName = packageName;
        this.appName = appName;
        this.versionName = versionName;
        this.filePath = filePath;
        this.sign = sign;
        this.versionCode = versionCode;
    }

    protected RemoteInstallReq(Parcel parcel) {
        readFromParcel(parcel);
    }

    /**
     * Reads five strings and then one int, matching writeToParcel exactly; any change to one order
     * without the other shifts every later value into the wrong field.
     */
    private void readFromParcel(Parcel parcel) {
        this.packageName = parcel.readString();
        this.appName = parcel.readString();
        this.versionName = parcel.readString();
        this.filePath = parcel.readString();
        this.sign = parcel.readString();
        this.versionCode = parcel.readInt();
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(appName);
        dest.writeString(versionName);
        dest.writeString(filePath);
        dest.writeString(sign);
        dest.writeInt(versionCode);
    }
}
