/*
 * Draws this FrameLayout's children in grayscale whenever the shared EnableGrayedHelper flag is
 * on. It does this by sending all child drawing through an offscreen layer whose paint removes
 * colour saturation.
 */
package com.huawei.hicloud.widget.grayed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * HwFrameLayout Grayed
 *
 */
public class EnableGrayedFrameLayout extends FrameLayout {
    private Paint mPaint = new Paint();

    public EnableGrayedFrameLayout(Context context) {
        this(context, null);
    }

    public EnableGrayedFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnableGrayedFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 maps every colour to its gray luminance, so the filter built from this
        // matrix renders the layer in black and white.
        colorMatrix.setSaturation(0.0F);
        mPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The flag is read on every draw, so a change takes effect the next time this layout
        // redraws.
        if (!EnableGrayedHelper.getInstance().isEnableGrayed()) {
            super.dispatchDraw(canvas);
            return;
        }
        // Children are drawn into a layer that covers the whole canvas. restore then composites
        // that layer back through mPaint's gray filter, so the save and restore must stay paired
        // around the super call.
        canvas.saveLayer(null, mPaint);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
