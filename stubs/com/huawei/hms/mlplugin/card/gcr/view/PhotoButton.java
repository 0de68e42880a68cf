/*
 * Stand-in for PhotoButton of the HMS ML Kit general card recognition plugin
 * (com.huawei.hms.mlplugin.card.gcr.view), outside code that no Maven registry serves: only the members this
 * app calls, written from its callers.
 */
package com.huawei.hms.mlplugin.card.gcr.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.huawei.hms.mlplugin.card.gcr.R;

/**
 * The shutter button of the photo mode.
 */
public class PhotoButton extends ViewButton {
    public PhotoButton(int width, int height) {
        super(width, height);
    }

    /**
     * Draws the button centred at the canvas origin; an unusable image id falls back to the
     * built-in image.
     */
    public void drawPhotoButton(Canvas canvas, Context context, int photoResId) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), photoResId);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.mlkit_gcr_photo);
        }
        if (bitmap == null) {
            return;
        }
        canvas.save();
        canvas.translate(-getWidth() >> 1, -getHeight() >> 1);
        drawScaledBitmap(canvas, bitmap, 0, 0, getWidth(), getHeight(), 0, 0);
        canvas.restore();
    }
}
