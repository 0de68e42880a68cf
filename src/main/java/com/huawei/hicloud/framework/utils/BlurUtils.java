/*
 * Bitmap processing helpers that share no state. blurImage runs RenderScript's intrinsic blur from
 * a source bitmap into a caller-supplied destination. The blur is created for U8_4 elements (four
 * bytes per pixel), which matches an ARGB_8888 bitmap such as the one covertToARGB888 produces.
 * resizeImage scales a bitmap to cover the screen, and converseRotation turns display rotation
 * constants into quarter turns counted the opposite way.
 */
package com.huawei.hicloud.framework.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSInvalidStateException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.Surface;

import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;

/**
 * Processing utils class
 */
public class BlurUtils {
    private static final String TAG = "BlurUtils";

    /**
     * Blur processing
     */
    @Nullable
    public static Bitmap blurImage(Context context, Bitmap src, Bitmap dst, int radius) {
        // The radius must be in 1..25, the range ScriptIntrinsicBlur.setRadius accepts. Bad input
        // returns null before any RenderScript resources are created.
        if (context == null || src == null || dst == null || radius <= 0 || radius > 25) {
            return null;
        }
        Context appContext = context.getApplicationContext();
        // Prefers the application context and falls back to the given one if that is null.
        RenderScript renderScript = RenderScript.create(appContext != null ? appContext : context);
        if (renderScript == null) {
            Logger.w(TAG, "blurImage render script error");
            return null;
        }
        Allocation tmpIn = Allocation.createFromBitmap(renderScript, src, Allocation.MipmapControl.MIPMAP_NONE,
                Allocation.USAGE_SCRIPT);
        // The output allocation has the input's type (size and element), so dst must match src in
        // size and config for copyTo to succeed.
        Allocation tmpOut = Allocation.createTyped(renderScript, tmpIn.getType());
        ScriptIntrinsicBlur intrinsicBlur = ScriptIntrinsicBlur.create(renderScript,
                Element.U8_4(renderScript));
        intrinsicBlur.setRadius(radius);
        intrinsicBlur.setInput(tmpIn);
        intrinsicBlur.forEach(tmpOut);
        // The blurred pixels go into dst; src is left untouched, and dst is also the return value.
        tmpOut.copyTo(dst);
        // Each allocation is destroyed in its own try, so a failure on the first does not skip the
        // second; the RenderScript context is destroyed last.
        try {
            tmpIn.destroy();
        } catch (RSInvalidStateException e) {
            Logger.e(TAG, "tmpIn destroy error: " + e.toString());
        }
        try {
            tmpOut.destroy();
        } catch (RSInvalidStateException e) {
            Logger.e(TAG, "tmpOut destroy error: " + e.toString());
        }
        renderScript.destroy();
        return dst;
    }

    /**
     * Allocates a new ARGB_8888 bitmap of the same size and draws the original at the origin; the
     * input is not recycled.
     */
    public static Bitmap covertToARGB888(Bitmap oldBitmap) {
        Bitmap argb888Bitmap = Bitmap.createBitmap(oldBitmap.getWidth(), oldBitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(argb888Bitmap);
        canvas.drawBitmap(oldBitmap, 0, 0, new Paint());
        return argb888Bitmap;
    }

    /**
     * Resize picture
     */
    @Nullable
    public static Bitmap resizeImage(Context context, Bitmap bitmap) {
        if (context == null || bitmap == null) {
            return null;
        }
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        int x = bitmap.getWidth();
        int y = bitmap.getHeight();

        // Set the Matrix object for the scaling operation
        Matrix matrix = new Matrix();
        // Taking the larger ratio makes the result cover both screen dimensions while keeping the
        // aspect ratio. For example, a 1080x2340 screen and a 540x540 bitmap give
        // max(2340/540≈4.33, 1080/540=2), about 4.33, for a result about 2340x2340.
        float scale = Math.max((float) height / y, (float) width / x);
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, x, y, matrix, true);
    }

    /**
     * With Surface rotations 0 to 3, this returns (4 - hwRotation) % 4: 90 gives 3, 180 gives 2
     * and 270 gives 1. Unknown values give 0.
     */
    public static int converseRotation(int hwRotation) {
        int glRotationDegree;
        switch (hwRotation) {
            case Surface.ROTATION_0:
                glRotationDegree = 0;
                break;
            case Surface.ROTATION_90:
                glRotationDegree = 3;
                break;
            case Surface.ROTATION_180:
                glRotationDegree = 2;
                break;
            case Surface.ROTATION_270:
                glRotationDegree = 1;
                break;
            default:
                glRotationDegree = 0;
                break;
        }
        return glRotationDegree;
    }
}
