package com.huawei.hms.mlplugin.card.gcr.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlplugin.card.gcr.R;

/**
 * Scan plugin back button implementation
 *
 */
public class BackButton extends ViewButton {
    /**
     * Constructor
     *
     * @param width width
     * @param height height
     */
    public BackButton(int width, int height) {
        super(width, height);
    }

    /**
     * draw back button
     *
     * @param canvas canvas
     * @param context context
     * @param backResId back button image
     */
    public void drawBackButton(Canvas canvas, Context context, int backResId) {
        canvas.save();
        // The shift is applied after the negation, so this is (-width) >> 1, which moves the
        // origin to the top-left of a button centred at the current origin.
        canvas.translate(-getWidth() >> 1, -getHeight() >> 1);
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), backResId);
        // decodeResource returns null for an unusable id, and the built-in arrow is used instead.
        if (bitmap == null) {
            SmartLog.w("MLGcrPlugin", "backResId is illegal, use default value instead");
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.mlkit_gcr_back_arrow);
        }
        // The whole bitmap is scaled into a width × height box at the translated origin.
        drawScaledBitmap(canvas, bitmap, 0, 0, getWidth(), getHeight(), 0, 0);
        canvas.restore();
    }
}
