/*
 * A ViewGroup that wraps children into rows. onMeasure and onLayout each apply the same rule: a
 * child starts a new row when the row already holds something and adding childSpacing plus the
 * child would pass the content width. GONE children are skipped in both. Height is the sum of the
 * tallest child in each row plus rowSpacing between rows, rounded to pixels. Either spacing setter
 * requests a new layout.
 */
package com.huawei.hiskytone.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：子View从左到右排列，一行放不下时换行；childSpacing为同行子View的间距，rowSpacing为行距
 *
 */
public class FlowLayout extends ViewGroup {
    private int childSpacing;

    private float rowSpacing;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setChildSpacing(int childSpacing) {
        this.childSpacing = childSpacing;
        requestLayout();
    }

    public int getChildSpacing() {
        return childSpacing;
    }

    public void setRowSpacing(float rowSpacing) {
        this.rowSpacing = rowSpacing;
        requestLayout();
    }

    public float getRowSpacing() {
        return rowSpacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit nothing ever wraps, so all children share one row.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED
            ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        float totalHeight = 0;
        int rows = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child is measured against the parent's own specs, minus padding.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // The first child in a row takes no leading spacing.
            int needed = lineWidth == 0 ? childWidth : lineWidth + childSpacing + childWidth;
            // The lineWidth check keeps a child wider than the limit on a row of its own rather
            // than emitting an empty row before it.
            if (lineWidth > 0 && needed > maxLineWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                // Rows are counted only as they close; spacing goes before every row but the
                // first. Example: rows 40, 50 and 30 tall with rowSpacing 8.5 give 40 + 58.5 +
                // 38.5 = 137.
                totalHeight += lineHeight + (rows > 0 ? rowSpacing : 0);
                rows++;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth = needed;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        // Closes the last open row; with no visible children the height is padding only.
        if (lineWidth > 0) {
            usedWidth = Math.max(usedWidth, lineWidth);
            totalHeight += lineHeight + (rows > 0 ? rowSpacing : 0);
        }

        // An exact width is used as given; otherwise the widest row plus padding, capped by an
        // AT_MOST limit. A width sized from the widest row never makes onLayout wrap differently.
        int width = widthMode == MeasureSpec.EXACTLY
            ? widthSize : usedWidth + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        int height = (int) (totalHeight + 0.5f) + getPaddingTop() + getPaddingBottom();
        // resolveSize applies the parent's height constraint to the rounded content height.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right edge in this view's own coordinates, matching the content width that onMeasure
        // wrapped against.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        float y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // x already includes the spacing after the previous child, so this matches onMeasure's
            // lineWidth + childSpacing + childWidth test.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + rowSpacing;
                lineHeight = 0;
            }
            // y stays a float so fractional row spacing adds up before rounding. Example:
            // rowSpacing 8.5 after a 40px row puts the next row at 48.5, laid out at 49.
            int top = (int) (y + 0.5f);
            child.layout(x, top, x + childWidth, top + childHeight);
            // Spacing is added after every child but only matters if another child follows on this
            // row.
            x += childWidth + childSpacing;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }
}
