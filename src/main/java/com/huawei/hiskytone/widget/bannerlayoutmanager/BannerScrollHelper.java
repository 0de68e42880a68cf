/*
 * Turns a target scroll position into a pixel distance from the layout manager's current offset,
 * then smooth-scrolls the RecyclerView along that manager's single scrolling axis.
 */
package com.huawei.hiskytone.widget.bannerlayoutmanager;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 轮播滚动：把指定的滚动位置平滑滚到居中
 * package:com.huawei.hiskytone.widget.bannerlayoutmanager
 */
public final class BannerScrollHelper {
    private BannerScrollHelper() {
    }

    /**
     * 平滑滚动到指定的滚动位置
     *
     * @param recyclerView 列表
     * @param layoutManager 列表的LayoutManager
     * @param scrollPosition 目标滚动位置，无限循环时可超出数据范围
     */
    public static void smoothScrollToPosition(RecyclerView recyclerView, ViewPagerLayoutManager layoutManager,
        int scrollPosition) {
        if (recyclerView == null || layoutManager == null) {
            return;
        }
        // Reverse layout negates the target first; for example, position 3 with interval 500 and
        // offset 0 asks for -1500 px.
        int distance = layoutManager.getDistanceToPosition(
            layoutManager.getReverseLayout() ? -scrollPosition : scrollPosition);
        if (layoutManager.canScrollHorizontally()) {
            recyclerView.smoothScrollBy(distance, 0);
        } else {
            recyclerView.smoothScrollBy(0, distance);
        }
    }
}
