/*
 * Parcelable creator that restores the three update fields into a fresh DBUpdateValue. The reads
 * must stay in step with the writer, since a Parcel has no field names.
 */
package com.huawei.cloudwifi.data.db.bean;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a DBUpdateValue in the order its writeToParcel writes it: values, whereClause, whereArgs.
 */
public class DBUpdateValueCreator implements Parcelable.Creator<DBUpdateValue> {
    @Override
    public DBUpdateValue createFromParcel(Parcel source) {
        DBUpdateValue value = new DBUpdateValue();
        // ContentValues's class loader lets the nested Parcelable be found when it is
        // unmarshalled. A null written here comes back as null.
        value.values = source.readParcelable(ContentValues.class.getClassLoader());
        value.whereClause = source.readString();
        value.whereArgs = source.createStringArray();
        return value;
    }

    @Override
    public DBUpdateValue[] newArray(int size) {
        return new DBUpdateValue[size];
    }
}
