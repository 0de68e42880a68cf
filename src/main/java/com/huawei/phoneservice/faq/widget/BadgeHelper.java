/*
 * Shows a badge as a plain View whose count controls its visibility: a count of zero hides it, and
 * any other count shows it and requests a redraw. Its size comes from the standard measurement
 * unless both custom badge dimensions are positive. Each draw records the view's current bounds in
 * a reused rectangle.
 */
package com.huawei.phoneservice.faq.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;

/**
 * Badge helper.
 */
public class BadgeHelper extends View {

    private final RectF bounds = new RectF();

    private int badgeNumber;
    private int badgeWidth;
    private int badgeHeight;

    public BadgeHelper(Context context) {
        super(context);
    }

    public int getBadgeNumber() {
        return badgeNumber;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        bounds.top = 0;
        bounds.left = 0;
        bounds.bottom = getHeight();
        bounds.right = getWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measuring uses badgeWidth and badgeHeight when both are positive; with the defaults of zero,
        // the view falls back to the standard measurement.
        if (badgeWidth > 0 && badgeHeight > 0) {
            setMeasuredDimension(badgeWidth, badgeHeight);
        } else if (badgeWidth == 0 && badgeHeight == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            throw new IllegalStateException("如果你自定义了小红点的宽高,就不能设置其宽高小于0!");
        }
    }

    public void setBadgeNumber(int badgeNumber) {
        this.badgeNumber = badgeNumber;
        // INVISIBLE keeps the view's layout space, so neighbouring views do not move when the
        // count reaches zero.
        setVisibility(badgeNumber == 0 ? INVISIBLE : VISIBLE);
        invalidate();
    }

}
