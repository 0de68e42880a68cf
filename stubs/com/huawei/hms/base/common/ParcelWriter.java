/*
 * Stand-in for ParcelWriter of the HMS base library (com.huawei.hms.base.common), outside code
 * that no Maven registry serves: only the members this app calls. It writes an object as a count
 * of fields followed by (field id, value) pairs; a null value is left out unless it may be null,
 * and ParcelReader then gives the caller's default for it.
 */
package com.huawei.hms.base.common;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcel;

import java.util.List;

public class ParcelWriter {
    private final Parcel parcel;

    private int fieldCount;

    public ParcelWriter(Parcel parcel) {
        this.parcel = parcel;
    }

    /**
     * Reserves the field count and returns its position, for finishObjectHeader.
     */
    public int beginObjectHeader() {
        int position = parcel.dataPosition();
        parcel.writeInt(0);
        fieldCount = 0;
        return position;
    }

    /**
     * Writes the field count at the position beginObjectHeader reserved.
     */
    public void finishObjectHeader(int header) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(header);
        parcel.writeInt(fieldCount);
        parcel.setDataPosition(end);
    }

    private void writeField(int id, Object value, boolean allowNull) {
        if (value == null && !allowNull) {
            return;
        }
        parcel.writeInt(id);
        parcel.writeValue(value);
        fieldCount++;
    }

    public void writeBundle(int id, Bundle value, boolean allowNull) {
        writeField(id, value, allowNull);
    }

    public void writeByteArray(int id, byte[] value, boolean allowNull) {
        writeField(id, value, allowNull);
    }

    public void writeFloat(int id, float value) {
        writeField(id, value, false);
    }

    public void writeInt(int id, int value) {
        writeField(id, value, false);
    }

    public void writeParcelable(int id, Bitmap value, int flags, boolean allowNull) {
        writeField(id, value, allowNull);
    }

    public void writeParcelable(int id, Rect value, int flags, boolean allowNull) {
        writeField(id, value, allowNull);
    }

    public void writeString(int id, String value, boolean allowNull) {
        writeField(id, value, allowNull);
    }

    public void writeTypedList(int id, List<?> value, boolean allowNull) {
        writeField(id, value, allowNull);
    }
}
