/*
 * Lays out children like a ConstraintLayout while painting a configurable image behind them,
 * clipped to rounded corners. The constructors taking attributes enable drawing and read the
 * custom_background and corner_radius attributes. onDraw then scales the image to the measured
 * size and masks it through createRoundBitmap before the normal drawing continues.
 */
package com.huawei.skytone.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.skytone.smartwidget.R;

/**
 * 圆角自定义 Layout，可配置背景图和圆角弧度
 */
public class RoundBgConstraintLayout extends ConstraintLayout {
    private Bitmap backgroundBitmap;
    /**
     * Used as-is in pixels unless corner_radius is set. The one-argument constructor never reads
     * attributes, so it keeps 6 and no background.
     */
    private int cornerRadius = 6;

    /**
     * 构造
     *
     * @param context 上下文
     */
    public RoundBgConstraintLayout(Context context) {
        super(context);
    }

    /**
     * 构造
     *
     * @param context 上下文
     * @param attrs 属性集合
     * @param defStyle style风格
     */
    public RoundBgConstraintLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // ViewGroups skip onDraw by default, so without this the background would never be
        // painted.
        setWillNotDraw(false);
        readAttributes(context, attrs, defStyle);
    }

    /**
     * 构造
     *
     * @param context 上下文
     * @param attrs 属性集合
     */
    public RoundBgConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.RoundBgConstraintLayout, defStyle, 0);
        int attributeCount = attributes.getIndexCount();
        // 获取属性并应用于相关的成员变量
        for (int i = 0; i < attributeCount; i++) {
            int attr = attributes.getIndex(i);
            if (attr == R.styleable.RoundBgConstraintLayout_custom_background) {
                int backgroundId = attributes.getResourceId(attr, 0);
                backgroundBitmap = BitmapFactory.decodeResource(getResources(), backgroundId);
            }
            if (attr == R.styleable.RoundBgConstraintLayout_corner_radius) {
                // getDimension returns pixels, which the cast truncates, e.g. 8.6 becomes 8.
                cornerRadius = (int) attributes.getDimension(attr, (float) 6.0);
            }
        }
        // 记得recycle掉 TypedArray
        attributes.recycle();
    }

    @Override protected void onDraw(Canvas canvas) {
        if (backgroundBitmap != null) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            // 按当前测量尺寸缩放背景图
            backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, width, height, false);
            Bitmap rBitmap  = createRoundBitmap(backgroundBitmap, width, height);
            canvas.drawBitmap(rBitmap, 0, 0, null);
        }
        super.onDraw(canvas);
    }

    private Bitmap createRoundBitmap(Bitmap bitmap, int width, int height) {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        RectF rect = new RectF(0, 0, width, height);
        // The opaque rounded rectangle acts as a mask. SRC_IN then keeps bitmap pixels only where
        // the mask was drawn, leaving the corners transparent.
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return output;
    }
}
