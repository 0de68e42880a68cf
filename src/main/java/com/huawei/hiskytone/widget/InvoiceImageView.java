/*
 * Image view that strokes a one-pixel border in the divider color around the area it expects its
 * image to cover, drawn after the image so it sits on top.
 */
package com.huawei.hiskytone.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.huawei.hiskytone.R;
import com.huawei.skytone.framework.utils.ResUtils;

/**
 * 加了边框的图片view
 */
public class InvoiceImageView extends ImageView {
    private Paint borderPaint = new Paint();

    public InvoiceImageView(Context context) {
        this(context, null);
    }

    public InvoiceImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InvoiceImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(1); // 边框宽度 1px
        borderPaint.setColor(ResUtils.getColor(R.color.divder_background_color));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable drawable = getDrawable();
        // With no drawable, only the superclass drawing happens and no border is drawn.
        if (drawable == null) {
            return;
        }
        // The border assumes the image fills the padded height and is centred horizontally. In a
        // 300 by 100 view with no padding, a 200 by 100 image gives ratio 2, width 200, start 50
        // and end 250.
        float ratio = (float) drawable.getIntrinsicWidth() / (float) drawable.getIntrinsicHeight();
        float top = getPaddingTop();
        float bottom = getMeasuredHeight() - getPaddingBottom();
        float left = getMeasuredWidth();
        float realWidth = (bottom - top) * ratio;
        float start = (left - realWidth) / 2;
        float end = (realWidth + getMeasuredWidth()) / 2;

        // 先绘制图片，再绘制边框
        canvas.drawRect(start, top, end, bottom, borderPaint);
    }
}
