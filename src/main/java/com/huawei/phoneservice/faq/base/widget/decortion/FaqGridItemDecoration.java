/*
 * Adds a vertical gap above each item outside the first row. Once a column count is set, it also
 * splits the horizontal gap into left and right offsets so that every cell loses the same width.
 * The column is taken as position % column, which assumes items fill rows left to right. Until
 * setColumnCount is called, column stays at Integer.MAX_VALUE, so every item counts as first row
 * and no horizontal offsets are set.
 */
package com.huawei.phoneservice.faq.base.widget.decortion;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格间距
 *
 */
public class FaqGridItemDecoration extends RecyclerView.ItemDecoration {

    private static final int DEFAULT_COLUMN = 0x7fffffff;
    private int column = DEFAULT_COLUMN;
    private int verticalGap;
    private int horizontalGap;

    /**
     * 设置列数
     *
     * @param count 列数
     */
    public void setColumnCount(int count) {
        this.column = count;
    }

    /**
     * 设置垂直间隔高度
     *
     * @param vertical 垂直间隔
     */
    public void setItemGapVertical(int vertical) {
        this.verticalGap = vertical;
    }

    /**
     * 设置水平间隔高度
     *
     * @param horizontal 水平间隔
     */
    public void setItemGapHorizontal(int horizontal) {
        this.horizontalGap = horizontal;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = verticalGap;
        int position = parent.getChildLayoutPosition(view);
        parent.getChildCount();
        if (isFirstRow(position)) {
            outRect.top = 0;
        }
        if (column != DEFAULT_COLUMN) {
            // temp is the width each cell gives up. With column 3 and gap 30, temp is 20 and the
            // step is 10, so columns 0, 1 and 2 get left/right offsets of 0/20, 10/10 and 20/0,
            // and each gap between neighbours sums to 30.
            float temp = (column - 1) * horizontalGap * 1.0f / column;
            outRect.left = (int) (position % column * (horizontalGap - temp));
            outRect.right = (int) (temp - (position % column) * (horizontalGap - temp));
        }
    }

    boolean isFirstRow(int position) {
        return position < column;
    }

    boolean isLastRow(int position, int count) {
        return count - position <= column;
    }

    boolean isFirstColumn(int position) {
        return position % column == 0;
    }

    boolean isSecondColumn(int position) {
        return isFirstColumn(position - 1);
    }

    boolean isEndColumn(int position) {
        return isFirstColumn(position + 1);
    }

    boolean isNearEndColumn(int position) {
        return isEndColumn(position + 1);
    }
}
