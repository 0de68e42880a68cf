/*
 * Stand-in for TorchButton of the HMS ML Kit general card recognition plugin
 * (com.huawei.hms.mlplugin.card.gcr.view), outside code that no Maven registry serves: only the members this
 * app calls, written from its callers.
 */
package com.huawei.hms.mlplugin.card.gcr.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.huawei.hms.ml.camera.CameraManager;
import com.huawei.hms.mlplugin.card.gcr.R;

/**
 * The torch button: draws the on or off image after the camera's torch status.
 */
public class TorchButton extends ViewButton {
    private final CameraManager cameraManager;

    public TorchButton(Context context, CameraManager cameraManager, int width, int height) {
        super(width, height);
        this.cameraManager = cameraManager;
    }

    /**
     * Draws the button centred at the canvas origin; an unusable image id falls back to the
     * built-in image.
     */
    public void drawTorchButton(Canvas canvas, Context context, int offResId, int onResId) {
        boolean isOn = cameraManager != null && "torch".equals(cameraManager.getTorchStatus());
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), isOn ? onResId : offResId);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(),
                isOn ? R.drawable.mlkit_gcr_torch_on : R.drawable.mlkit_gcr_torch_off);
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
