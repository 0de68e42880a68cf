/*
 * ItemLayout that gives a RecyclerView a StaggeredGridLayoutManager built from a fixed span count
 * and orientation. The one-argument constructor uses vertical orientation.
 */
package com.huawei.hicloud.databinding.item;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * DataBinding 用法封装，管理RecyclerView布局管理，使用StaggeredGridLayoutManager
 */

public class StaggeredItemLayout implements ItemLayout {
    private final int spanCount;
    private final int orientation;

    /**
     * StaggeredGridLayoutManager构造函数
     *
     * @param spanCount  每行或列的显示的Item数
     * @param orientation StaggeredGridLayoutManager.VERTICAL 或者 StaggeredGridLayoutManager.HORIZONTAL
     */
    public StaggeredItemLayout(int spanCount, int orientation) {
        this.spanCount = spanCount;
        this.orientation = orientation;
    }

    /**
     * StaggeredGridLayoutManager构造函数
     *
     * @param spanCount  每行或列的显示的Item数
     */
    public StaggeredItemLayout(int spanCount) {
        this.spanCount = spanCount;
        // Items fill columns top to bottom when no orientation is given.
        orientation = StaggeredGridLayoutManager.VERTICAL;
    }

    @Override
    public RecyclerView.LayoutManager getLayout(Context context) {
        // Each call returns a new manager, so no manager instance is shared between RecyclerViews.
        return new StaggeredGridLayoutManager(spanCount, orientation);
    }
}
