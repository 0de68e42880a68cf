/*
 * Paints a solid strip after every visible RecyclerView child, on top of the item content because
 * it draws in onDrawOver. The strip's thickness and colour are read from resources once in the
 * constructor, and one Paint is reused for every rectangle. The constructor sets orientation to 1
 * and no method of the class changes it, so onDrawOver takes the drawHorizontal branch.
 */
package com.huawei.hiskytone.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hiskytone.R;
import com.huawei.skytone.framework.utils.ResUtils;

public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private int dividerHeight;
    private int orientation;
    private int dividerColor;
    private Paint paint;

    public RecycleViewDivider() {
        this.dividerHeight = ResUtils.getDimensionPixelSize(R.dimen.divder_accelerate_background_height);
        this.orientation = 1;
        this.dividerColor = ResUtils.getColor(R.color.accelerate_list_divder_color);
        this.paint = new Paint();
        this.paint.setColor(this.dividerColor);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        // Orientation 1 draws horizontal lines under each child; any other value draws vertical
        // lines to the right of each child.
        if (orientation == 1) {
            drawHorizontal(canvas, parent);
        } else {
            drawVertical(canvas, parent);
        }
    }

    protected void drawVertical(Canvas canvas, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip spans the parent's padded height and is dividerHeight pixels wide,
            // starting just past the child's right margin.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerHeight;
            canvas.drawRect(left, top, right, bottom, paint);
        }
    }

    protected void drawHorizontal(Canvas canvas, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Example: a child ending at y=200 with a 4 px bottom margin and a 2 px divider gets a
            // strip from y=204 to y=206 across the padded width. No item offsets are reserved, so
            // the strip is painted over whatever lies there, including after the last child.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerHeight;
            canvas.drawRect(left, top, right, bottom, paint);
        }
    }
}
