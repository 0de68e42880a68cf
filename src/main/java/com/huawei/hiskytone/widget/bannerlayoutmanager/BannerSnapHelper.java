/*
 * Snaps by asking ViewPagerLayoutManager for the distance to its nearest scroll position, so
 * snapping follows that manager's offset model rather than child view bounds; other managers get
 * LinearSnapHelper's behaviour.
 */
package com.huawei.hiskytone.widget.bannerlayoutmanager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 滚动停止后把最近的一项对齐到居中位置
 * package:com.huawei.hiskytone.widget.bannerlayoutmanager
 */
public class BannerSnapHelper extends LinearSnapHelper {
    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager,
        @NonNull View targetView) {
        if (!(layoutManager instanceof ViewPagerLayoutManager)) {
            return super.calculateDistanceToFinalSnap(layoutManager, targetView);
        }
        ViewPagerLayoutManager manager = (ViewPagerLayoutManager) layoutManager;
        // targetView is ignored here. For example, offset 1260 and interval 500 round to scroll
        // position 3, which is a 240 px move.
        int distance = manager.getDistanceToPosition(manager.getScrollPosition());
        return manager.canScrollHorizontally() ? new int[] {distance, 0} : new int[] {0, distance};
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        // With no fling target the fling runs freely, and snapping happens only once scrolling
        // stops.
        return RecyclerView.NO_POSITION;
    }
}
