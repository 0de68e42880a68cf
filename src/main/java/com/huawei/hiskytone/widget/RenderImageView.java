/*
 * An ImageView that, when given a color other than white, paints a gradient band over the bottom
 * of the image. The band runs from the opaque color at the bottom edge to a fully transparent
 * color with the same RGB at its top. Sizes are cached in onSizeChanged and read in onDraw.
 */
package com.huawei.hiskytone.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.huawei.skytone.framework.ability.log.Logger;

/**
 * 可加渐变效果图片
 */
public class RenderImageView extends ImageView {
    /**
     * Fixed at 1 with no setter, so the band spans the whole view height.
     */
    private float heightRatio = 1;
    private float gradientHeight = 0.0f;
    private float viewHeight = 0.0f;
    private float viewWidth = 0.0f;
    private int renderColor = Color.WHITE;

    public RenderImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public RenderImageView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 设置渐变的高度
        gradientHeight = heightRatio * h;
        viewHeight = h;
        viewWidth = w;
        Logger.debug("RenderImageView",
                "onSizeChanged viewHeight=" + viewHeight + ",viewWidth=" + viewWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // White means no overlay, so a white gradient can never be drawn.
        if (renderColor != Color.WHITE) {
            // For example, with h = 300 the band starts opaque at y = 300 and fades to transparent
            // at y = 0.
            LinearGradient linearGradient = new LinearGradient(0, viewHeight, 0, viewHeight - gradientHeight,
                    renderColor, Color.argb(0, Color.red(renderColor), Color.green(renderColor),
                    Color.blue(renderColor)), Shader.TileMode.MIRROR);
            Paint linearGradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            linearGradientPaint.setShader(linearGradient);
            canvas.drawRect(0, viewHeight - gradientHeight, viewWidth, viewHeight, linearGradientPaint);
        }
    }

    /**
     * Does not invalidate, so the new color appears on the next draw.
     */
    public void setRenderColor(int color) {
        renderColor = color;
    }
}
