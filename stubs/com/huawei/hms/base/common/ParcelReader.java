/*
 * Stand-in for ParcelReader of the HMS base library (com.huawei.hms.base.common), outside code
 * that no Maven registry serves: only the members this app calls. It reads what ParcelWriter
 * wrote (a count of fields, then (field id, value) pairs); a field that is absent gives the
 * caller's default.
 */
package com.huawei.hms.base.common;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParcelReader {
    private final Map<Integer, Object> fields = new HashMap<>();

    public ParcelReader(Parcel parcel) {
        int count = parcel.readInt();
        for (int i = 0; i < count; i++) {
            int id = parcel.readInt();
            fields.put(id, parcel.readValue(ParcelReader.class.getClassLoader()));
        }
    }

    @SuppressWarnings("unchecked")
    private <T> T get(int id, T defaultValue) {
        return fields.containsKey(id) ? (T) fields.get(id) : defaultValue;
    }

    public byte[] createByteArray(int id, byte[] defaultValue) {
        return get(id, defaultValue);
    }

    public String createString(int id, String defaultValue) {
        return get(id, defaultValue);
    }

    public <T> List<T> createTypedList(int id, Parcelable.Creator<T> creator, List<T> defaultValue) {
        return get(id, defaultValue);
    }

    /**
     * Ends the reading; every field was read when the reader was made.
     */
    public void finish() {
    }

    public Bundle readBundle(int id, Bundle defaultValue) {
        return get(id, defaultValue);
    }

    public float readFloat(int id, float defaultValue) {
        return get(id, defaultValue);
    }

    public int readInt(int id, int defaultValue) {
        return get(id, defaultValue);
    }

    public <T> T readParcelable(int id, Parcelable.Creator<T> creator, T defaultValue) {
        return get(id, defaultValue);
    }
}
