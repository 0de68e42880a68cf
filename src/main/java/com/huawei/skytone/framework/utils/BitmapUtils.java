/*
 * Small Bitmap helpers that decode a resource through the application context, rotate a bitmap
 * into a new one with optional freeing of the source, and recycle a bitmap at most once.
 */
package com.huawei.skytone.framework.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.huawei.skytone.framework.ability.context.ContextUtils;

/**
 * Bitmap的工具类
 */
public abstract class BitmapUtils {
    private BitmapUtils() {
    }

    public static Bitmap decodeResource(int resId) {
        return BitmapFactory.decodeResource(ContextUtils.getApplicationContext2().getResources(), resId);
    }

    public static Bitmap rotate(Bitmap b, float rotateDegree, boolean recycleSelf) {
        if (b == null) {
            return null;
        }

        int w = b.getWidth();
        int h = b.getHeight();

        Matrix mtx = new Matrix();
        mtx.setRotate(rotateDegree);

        Bitmap bitmap = Bitmap.createBitmap(b, 0, 0, w, h, mtx, false);
        // createBitmap can return the source itself, for example for a 0 degree turn of an
        // immutable bitmap, so recycling it here would free the result.
        if (bitmap == b) {
            return bitmap;
        }

        if (recycleSelf) {
            b.recycle();
        }
        return bitmap;
    }

    public static void recycle(Bitmap b) {
        if (b != null && !b.isRecycled()) {
            b.recycle();
        }
    }
}
