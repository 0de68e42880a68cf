/*
 * Stand-in for ParcelReader of HMS core/other (api,support,push,aaid,feature) (com.huawei.hms.base.common), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.base.common;

public class ParcelReader {
    public ParcelReader(android.os.Parcel a0) {
    }
    public ParcelReader() {
    }
    public byte[] createByteArray(int a0, Object a1) {
        return null;
    }
    public java.lang.String createString(int a0, Object a1) {
        return null;
    }
    public java.util.List createTypedList(int a0, Object a1, Object a2) {
        return null;
    }
    public void finish() {
    }
    public android.os.Bundle readBundle(int a0, Object a1) {
        return null;
    }
    public float readFloat(int a0, float a1) {
        return 0;
    }
    public int readInt(int a0, int a1) {
        return 0;
    }
    public android.graphics.Bitmap readParcelable(int a0, Object a1, Object a2) {
        return null;
    }
}
