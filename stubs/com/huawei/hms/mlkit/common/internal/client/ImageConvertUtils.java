/*
 * Stand-in for ImageConvertUtils of HMS ML kit (com.huawei.hms.mlkit.common.internal.client), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.mlkit.common.internal.client;

public class ImageConvertUtils {
    /**
     * This gives null here, whereas ML Kit returns the bitmap encoded as JPEG bytes.
     */
    public static byte[] bitmap2Jpeg(android.graphics.Bitmap a0, int a1) {
        return null;
    }
}
