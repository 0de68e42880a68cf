/*
 * Parcelable creator that rebuilds a DBQueryParam field by field. Parcel data carries no field
 * names, so any change to the writer's order must be mirrored here, or every later field receives
 * the wrong value.
 */
package com.huawei.cloudwifi.data.db.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a DBQueryParam in the order its writeToParcel writes it: uri, projection, selection,
 * selectionArgs, sortOrder, groupBy, having, limit.
 */
public class DBQueryParamCreator implements Parcelable.Creator<DBQueryParam> {
    @Override
    public DBQueryParam createFromParcel(Parcel source) {
        DBQueryParam param = new DBQueryParam();
        // Uri's class loader lets readParcelable find the Uri class. A uri written as null comes
        // back as null.
        param.uri = source.readParcelable(Uri.class.getClassLoader());
        // createStringArray returns null when a null array was written, so projection and
        // selectionArgs keep their null state across the Parcel.
        param.projection = source.createStringArray();
        param.selection = source.readString();
        param.selectionArgs = source.createStringArray();
        param.sortOrder = source.readString();
        param.groupBy = source.readString();
        param.having = source.readString();
        param.limit = source.readString();
        return param;
    }

    @Override
    public DBQueryParam[] newArray(int size) {
        return new DBQueryParam[size];
    }
}
