/*
 * Stand-in for AbstractSafeParcelable of the HMS base library (com.huawei.hms.base.common),
 * outside code that no Maven registry serves: the base of the SDK's parcels, which write their
 * fields through ParcelWriter and read them back through ParcelReader.
 */
package com.huawei.hms.base.common;

import android.os.Parcelable;

public abstract class AbstractSafeParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
