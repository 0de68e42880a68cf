/*
 * Stand-in for NV21ToBitmapConverter of HMS ML kit (com.huawei.hms.ml.common.utils), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.ml.common.utils;

public class NV21ToBitmapConverter {
    public NV21ToBitmapConverter(android.content.Context a0) {
    }
    public NV21ToBitmapConverter() {
    }
    public android.graphics.Bitmap convertYUVtoRGB(byte[] a0, int a1, int a2) {
        return null;
    }
    public android.graphics.Bitmap convert(byte[] a0, int a1, int a2, int a3, int a4, int a5) {
        return null;
    }
}
