/*
 * Draws a horizontal strip of tab title views with a colored underline under the selected tab. A
 * caller passes scroll progress to setIndicatorPosition, which stores the selected index and a
 * 0..1 offset and then invalidates the view. onDraw blends the edges of the selected child and the
 * next child by that offset, trims the result by padding, recolors the unselected TextView titles
 * and paints a rectangle along the bottom edge. setNeedDrawLine turns the underline off without
 * clearing the stored position.
 */
package com.huawei.hiskytone.widget.waterfall;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.DisplayHelper;

public class SlidingTabStrip extends LinearLayout {

    private static final String TAG = "SlidingTabStrip";

    private static final int defaultIndicatorColor = 0xFF33B5E5;
    /**
     * Underline thickness in dp, converted to pixels once in the constructor.
     */
    private static final int indicatorHeightDp = 2;

    private final int indicatorHeight;
    private int selectedPosition;
    private float positionOffset;
    private boolean needDrawLine = true;

    private final ColorScheme colorScheme;
    private final Paint indicatorPaint;

    SlidingTabStrip(final Context context) {
        this(context, null);
    }

    SlidingTabStrip(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // LinearLayout skips onDraw by default, so without this call the underline would never be
        // painted.
        setWillNotDraw(false);

        final float density = getResources().getDisplayMetrics().density;

        final TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorForeground, outValue, true);

        colorScheme = new ColorScheme();
        colorScheme.setColors(defaultIndicatorColor);

        // The value is truncated to whole pixels; for example, density 2.75 gives 5 px, not 5.5.
        indicatorHeight = (int) (indicatorHeightDp * density);

        indicatorPaint = new Paint();
    }

    /**
     * The offset is the fraction of the way from position toward position + 1. invalidate
     * schedules onDraw so the underline follows the scroll.
     */
    void setIndicatorPosition(final int position, final float positionOffset) {
        this.selectedPosition = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        // Thick colored underline below the current selection
        Logger2.debug(TAG, "onDraw");
        // The flag is read only here, so a change takes effect at the next redraw.
        if (!needDrawLine) {
            Logger2.warn(TAG, "needn't draw");
            return;
        }
        final int height = getHeight();
        int left;
        int right;
        final int childCount = getChildCount();
        final Context context = ApplicationContextHolder.getContext();
        if (childCount > 0) {
            final View selectedTitle = getChildAt(selectedPosition);
            left = selectedTitle.getLeft();
            right = selectedTitle.getRight();

            // Blending happens only while moving toward a following tab, because the last tab has
            // no next child to blend with.
            if (positionOffset > 0f && selectedPosition < (getChildCount() - 1)) {

                final View nextTitle = getChildAt(selectedPosition + 1);
                // Both edges are interpolated linearly. For example, offset 0.25 with current
                // edges 0..100 and next edges 100..220 gives left 25 and right 130.
                left = (int) (positionOffset * nextTitle.getLeft() +
                        (1.0f - positionOffset) * left);
                right = (int) (positionOffset * nextTitle.getRight() +
                        (1.0f - positionOffset) * right);

            }

            // Only unselected titles are reset to the secondary color; the selected title keeps
            // whatever color it has.
            for (int i = 0; i < childCount; i++) {
                if (i != selectedPosition) {
                    final TextView tv = ClassCastUtils.cast(getChildAt(i), TextView.class);
                    if (tv != null) {
                        tv.setTextColor(ResourceUtils.getColor(context, R.color.h_textColorSecondary));
                    }
                }
            }
            final int padding0 = DisplayHelper.getInstance().getPadding();
            final int padding8 = ResourceUtils.getDimensionPixelSize(context, R.dimen.h_margin_8_dp);

            int l;
            int r;
            // The outer edge of the first or last tab is inset by the display padding, and every
            // inner edge by the 8 dp margin. A middle tab is inset by 8 dp on both sides.
            if (selectedPosition == 0) {
                l = left + padding0;
                r = right - padding8;
            } else if (selectedPosition == childCount - 1) {
                l = left + padding8;
                r = right - padding0;
            } else {
                l = left + padding8;
                r = right - padding8;
            }


            indicatorPaint.setColor(ResourceUtils.getColor(context, R.color.skytone_brand_btn_textColor));
            // The rectangle covers the bottom indicatorHeight pixels of the strip.
            canvas.drawRect(l, height - indicatorHeight,
                    r, height, indicatorPaint);
        }
    }

    /**
     * This does not invalidate, so the new value is seen at the next onDraw.
     */
    public void setNeedDrawLine(final boolean needDrawLine) {
        this.needDrawLine = needDrawLine;
    }

    private static class ColorScheme implements SlidingTabLayout.IndicatorColorProvider {
        private int[] colors;

        @Override
        public final int getIndicatorColor(final int position) {
            // Colors cycle by position; for example, with three colors, position 4 uses colors[1].
            return colors[position % colors.length];
        }

        void setColors(final int... colors) {
            this.colors = colors;
        }
    }

    /**
     * Replaces the color set in the constructor and requests a redraw.
     */
    void setSelectedIndicatorColors(final int... colors) {
        colorScheme.setColors(colors);
        invalidate();
    }
}
