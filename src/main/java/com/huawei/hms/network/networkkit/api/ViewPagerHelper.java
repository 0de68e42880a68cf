/*
 * Smoothly scrolls a RecyclerView laid out by ViewPagerLayoutManager to a given item. scrollToView
 * finds the item's position from its view, and smoothScrollByIndex asks the layout manager for the
 * offset and scrolls along the layout's axis.
 */
package com.huawei.hms.network.networkkit.api;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hiskytone.widget.bannerlayoutmanager.ViewPagerLayoutManager;

public class ViewPagerHelper {
    public static void smoothScrollByIndex(
            final RecyclerView recycleView,
            ViewPagerLayoutManager layoutManager,
            final int position) {
        // The layout manager computes the distance from the current scroll to the target position;
        // a distance of 0 means no movement.
        int distanceToScroll = layoutManager.getScrollOffset(position);
        // Vertical layouts scroll on the y axis; every other orientation is treated as horizontal.
        if (layoutManager.getOrientation() == RecyclerView.VERTICAL) {
            recycleView.smoothScrollBy(0, distanceToScroll);
        } else {
            recycleView.smoothScrollBy(distanceToScroll, 0);
        }
    }

    public static void scrollToView(RecyclerView recycleView, View view) {
        RecyclerView.LayoutManager layoutManager = recycleView.getLayoutManager();
        // Any other layout manager type, or null, makes this a silent no-op.
        if (!(layoutManager instanceof ViewPagerLayoutManager)) {
            return;
        }
        ViewPagerLayoutManager pagerLayoutManager = (ViewPagerLayoutManager) layoutManager;
        int position = pagerLayoutManager.getPositionOf(view);
        smoothScrollByIndex(recycleView, pagerLayoutManager, position);
    }
}
