/*
 * Stand-in for NV21ToBitmapConverter of HMS ML kit (com.huawei.hms.ml.common.utils), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.ml.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Turns a camera preview frame (NV21: a full-size luma plane, then interleaved V/U at half size) into an ARGB
 * bitmap, with the BT.601 conversion the camera's YUV uses; null for a frame shorter than its size says.
 */
public class NV21ToBitmapConverter {
    public NV21ToBitmapConverter(Context context) {
    }

    public NV21ToBitmapConverter() {
    }

    public Bitmap convertYUVtoRGB(byte[] data, int width, int height) {
        if (data == null || width <= 0 || height <= 0 || data.length < width * height * 3 / 2) {
            return null;
        }
        int[] argb = new int[width * height];
        int frameSize = width * height;
        for (int y = 0; y < height; y++) {
            int uvRow = frameSize + (y >> 1) * width;
            for (int x = 0; x < width; x++) {
                int luma = Math.max(0, (data[y * width + x] & 0xff) - 16);
                int uv = uvRow + (x & ~1);
                int v = (data[uv] & 0xff) - 128;
                int u = (data[uv + 1] & 0xff) - 128;
                int red = clamp((1192 * luma + 1634 * v) >> 10);
                int green = clamp((1192 * luma - 833 * v - 400 * u) >> 10);
                int blue = clamp((1192 * luma + 2066 * u) >> 10);
                argb[y * width + x] = 0xff000000 | (red << 16) | (green << 8) | blue;
            }
        }
        return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Converts the frame, rotates it by the degrees given and scales it to the size asked for.
     */
    public Bitmap convert(byte[] data, int width, int height, int outWidth, int outHeight, int rotation) {
        Bitmap frame = convertYUVtoRGB(data, width, height);
        if (frame == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(rotation);
        Bitmap turned = Bitmap.createBitmap(frame, 0, 0, width, height, matrix, true);
        return Bitmap.createScaledBitmap(turned, outWidth, outHeight, true);
    }

    private static int clamp(int value) {
        return Math.min(255, Math.max(0, value));
    }
}
