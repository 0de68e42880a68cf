/*
 * Stand-in for ParcelWriter of HMS core/other (api,support,push,aaid,feature) (com.huawei.hms.base.common), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.base.common;

public class ParcelWriter {
    public ParcelWriter(android.os.Parcel a0) {
    }
    public ParcelWriter() {
    }
    public int beginObjectHeader() {
        return 0;
    }
    public void finishObjectHeader(int a0) {
    }
    public void writeBundle(int a0, android.os.Bundle a1, boolean a2) {
    }
    public void writeByteArray(int a0, byte[] a1, boolean a2) {
    }
    public void writeFloat(int a0, float a1) {
    }
    public void writeInt(int a0, int a1) {
    }
    public void writeParcelable(int a0, android.graphics.Bitmap a1, int a2, boolean a3) {
    }
    public void writeParcelable(int a0, android.graphics.Rect a1, int a2, boolean a3) {
    }
    public void writeString(int a0, java.lang.String a1, boolean a2) {
    }
    public void writeTypedList(int a0, java.util.List a1, boolean a2) {
    }
}
