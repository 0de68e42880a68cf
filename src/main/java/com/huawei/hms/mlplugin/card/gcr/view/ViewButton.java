package com.huawei.hms.mlplugin.card.gcr.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Base view class to draw the button
 *
 */
public class ViewButton {
    private int width;
    private int height;

    /**
     * Constructor
     *
     * @param width the width of the button
     * @param height the height of the button
     */
    public ViewButton(int width, int height) {
        this.width = width;
        this.height = height;
    }

    protected int getHeight() {
        return  height;
    }

    protected int getWidth() {
        return width;
    }

    protected void drawScaledBitmap(Canvas canvas, Bitmap bitmap, int srcX, int srcY, int srcWidth, int srcHeight,
        int desX, int desY) {
        // The whole bitmap is scaled into desRect, a srcWidth × srcHeight box at desX, desY; srcRect
        // is built but not passed to drawBitmap.
        Rect desRect = new Rect();
        Rect srcRect = new Rect();
        desRect.left = desX;
        desRect.top = desY;
        desRect.right = desX + srcWidth;
        desRect.bottom = desY + srcHeight;
        srcRect.left = srcX;
        srcRect.top = srcY;
        srcRect.right = srcX + srcWidth;
        srcRect.bottom = srcY + srcHeight;
        canvas.drawBitmap(bitmap, null, desRect, new Paint(Paint.ANTI_ALIAS_FLAG));
    }
}
