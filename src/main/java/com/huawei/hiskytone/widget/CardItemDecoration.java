/*
 * Separates cards in a RecyclerView with a gap of margin_m below each item except the first and
 * the last, and fills that gap with a gray paint in onDraw.
 */
package com.huawei.hiskytone.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hiskytone.R;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ResUtils;

/**
 * 卡片资源条目之间的间隔
 *
 */
public class CardItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * 分隔区域画笔
     */
    private Paint dividerPaint = new Paint();

    /**
     * The divider color is fixed at construction.
     */
    public CardItemDecoration() {
        super();
        dividerPaint.setColor(ResUtils.getColor2(R.color.emui_color_gray_1));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Default gap, reset to 0 below for the first and last item.
        outRect.bottom = ResUtils.getDimensionPixelSize2(R.dimen.margin_m);

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        // Without a layout manager the default gap is kept.
        if (layoutManager == null) {
            Logger.error("CardItemDecoration", "getItemOffsets() : layoutManager is null");
            return;
        }

        // Example: with 5 items, positions 0 and 4 get no gap and positions 1 to 3 get margin_m.
        if (parent.getLayoutManager().getPosition(view) == layoutManager.getItemCount() - 1
            || parent.getLayoutManager().getPosition(view) == 0) {
            outRect.bottom = 0;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);

        int childCount = parent.getChildCount();
        int leftValue = parent.getPaddingLeft();
        int rightValue = parent.getWidth() - parent.getPaddingRight();
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        if (layoutManager == null) {
            Logger.error("CardItemDecoration", "getItemOffsets() : layoutManager is null");
            return;
        }

        // The loop stops before the last child on screen, so that child's gap is not painted.
        for (int i = 0; i < childCount - 1; i++) {
            View view = parent.getChildAt(i);

            // The first item has no gap, so nothing is painted under it.
            if (parent.getChildLayoutPosition(view) == 0) {
                continue;
            }
            if (layoutManager.getPosition(view) == layoutManager.getItemCount() - 1) {
                continue;
            }

            // The rectangle starts at the child's bottom, is margin_m tall, and spans the parent's
            // width inside its padding.
            c.drawRect(leftValue, view.getBottom(), rightValue, view.getBottom() + ResUtils.getDimensionPixelSize2(R.dimen.margin_m), dividerPaint);
        }
    }
}
