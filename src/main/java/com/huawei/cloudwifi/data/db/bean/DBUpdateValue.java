/*
 * Holds the values, where clause and where arguments for a database update and writes them to a
 * Parcel in that order: values first, then the clause, then the arguments.
 */
package com.huawei.cloudwifi.data.db.bean;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 定义数据库更新参数
 *
 */

public class DBUpdateValue implements Parcelable {

    /**
     * Creator that rebuilds instances from a Parcel; it must read the fields in the order that
     * writeToParcel writes them.
     */
    public static final Parcelable.Creator<DBUpdateValue> CREATOR = new DBUpdateValueCreator();

    /**
     * 更新数据
     */
    ContentValues values;

    /**
     * 更新where
     */
    String whereClause;

    /**
     * 更新where参数
     */
    String[] whereArgs;

    public ContentValues getValues() {
        return values;
    }

    public String getWhereClause() {
        return whereClause;
    }

    public String[] getWhereArgs() {
        return whereArgs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.values, flags);
        dest.writeString(this.whereClause);
        dest.writeStringArray(this.whereArgs);
    }

}
