/*
 * A view that fills its whole area with a pill-shaped rounded rectangle in an always-white color
 * and can add a drop shadow below it. onDraw reads the shadow flag on each pass and either sets a
 * gray shadow layer or clears it.
 */
package com.huawei.hiskytone.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.huawei.hiskytone.R;

import com.huawei.skytone.framework.utils.ResUtils;

public class SearchBarShadowView extends View {
    /**
     * Far larger than half of any normal height, so drawRoundRect clamps it and both ends come out
     * fully round.
     */
    private final float cornerRadius = 999.0f;
    private Paint paint;
    private RectF rect;
    private boolean shadow = false;

    public SearchBarShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setColor(ResUtils.getColor(R.color.white_always));
        rect = new RectF();

        // Software rendering is needed for setShadowLayer on shapes under hardware acceleration on
        // older API levels.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (shadow) {
            paint.setShadowLayer(3, 0, 3, ResUtils.getColor(R.color.available_top_gray_bg));
            // The shape shrinks by 4 px so that the 3 px downward shadow stays inside the view
            // bounds.
            rect.set(0, 0, getWidth() - 4, getHeight() - 4);
        } else {
            paint.setShadowLayer(0, 0, 0, 0);
            rect.set(0, 0, getWidth(), getHeight());
        }
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }

    /**
     * Does not invalidate, so the change appears only after the next redraw.
     */
    public void setShadow(boolean shadow) {
        this.shadow = shadow;
    }
}
