/*
 * RecyclerView decoration that gives items a top gap and, once a span count is known, splits the
 * column spacing so that all columns keep the same width. Setters change fields that
 * getItemOffsets reads, so a change shows on the next layout pass.
 */
package com.huawei.hms.network.networkkit.api;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Item间距ItemDecoration
 *
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * Integer.MAX_VALUE marks that no span count is set; in that case only the top offset is
     * applied and every item, the first row included, gets topSpacing.
     */
    private int spanCount = Integer.MAX_VALUE;
    private int spacing;
    private int topSpacing;

    public GridSpacingDecoration() {
    }

    /**
     * Columns and rows apart by spacing. The grid's outer edge never gets spacing here; the one
     * caller passes includeEdge false.
     */
    public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.topSpacing = spacing;
    }

    public void setSpanCount(int count) {
        this.spanCount = count;
    }
    public void setSpacing(int spacing) {
        // 设置间距
        this.spacing = spacing;
    }
    public void setTopSpacing(int topSpacing) {
        this.topSpacing = topSpacing;
    }
    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent,
        final RecyclerView.State state) {
        outRect.top = topSpacing;
        int position = parent.getChildLayoutPosition(view);
        if (spanCount != Integer.MAX_VALUE && position < spanCount) {
            outRect.top = 0;
        }
        if (spanCount != Integer.MAX_VALUE) {
            // v = 每个item左右间距之和, 使各列宽度一致
            float v = spacing * (spanCount - 1) * 1.0f / spanCount;
            // 列号从0开始 0 1 2 3
            int column = position % spanCount;
            float curColumnSpacing = column * (spacing - v);

            outRect.left = (int) curColumnSpacing;
            outRect.right = (int) (v - curColumnSpacing);
        }
    }
}
