/*
 * Ties the home search bar to two scroll sources. Pull-to-refresh offsets move the search bar and
 * menu down. List scrolling adds up a distance in scrolledY that fades the search bar and shifts
 * the content up by at most the bar's height. All three list callbacks go through onScrolled, and
 * updateScrollState resets the distance when a child view is back at its top. Both list paths end
 * in applyScroll, which reads the bar's current height.
 */
package com.huawei.hiskytone.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hiskytone.widget.refreshview.TwinklingRefreshLayout;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * 首页搜索栏滑动助手：列表上滑时收起搜索栏标题，下拉刷新时让搜索栏随下拉偏移
 */
public class ScrollHelper implements TwinklingRefreshLayout.OnRefreshScrolledListener {
    private static final String TAG = "ScrollHelper";

    /**
     * Used as a direction flag and, negated, as the argument to canScrollVertically, where -1 asks
     * whether the view can still scroll toward its top.
     */
    private static final int SCROLL_DIRECTION_UP = 1;

    private final View searchBarLayout;

    private final View contentLayout;

    private final View appbarMenu;

    private int scrolledY = 0;

    /**
     * 构造
     *
     * @param searchBarLayout 搜索栏标题布局
     * @param contentLayout 内容布局
     * @param appbarMenu 标题栏菜单
     */
    public ScrollHelper(View searchBarLayout, View contentLayout, View appbarMenu) {
        this.searchBarLayout = searchBarLayout;
        this.contentLayout = contentLayout;
        this.appbarMenu = appbarMenu;
    }

    /**
     * 下拉刷新偏移：搜索栏与菜单跟随下拉
     *
     * @param offset 下拉偏移
     */
    @Override
    public void onRefreshScrolled(float offset) {
        searchBarLayout.setTranslationY(offset);
        appbarMenu.setTranslationY(offset);
    }

    /**
     * 列表滑动：按已滑动距离收起搜索栏
     *
     * @param recyclerView 列表
     * @param dy 本次滑动距离
     */
    public void onScrolled(RecyclerView recyclerView, int dy) {
        // Clamped at zero so that scrolling back past the start never leaves a negative distance;
        // e.g. 30 + (-50) gives 0.
        scrolledY = Math.max(0, scrolledY + dy);
        // When the list cannot scroll further up it is at the top, so the distance is reset even
        // if the summed dy values have drifted.
        if (!recyclerView.canScrollVertically(-SCROLL_DIRECTION_UP)) {
            scrolledY = 0;
        }
        applyScroll();
    }

    /**
     * 同 {@link #onScrolled(RecyclerView, int)}
     *
     * @param recyclerView 列表
     * @param dy 本次滑动距离
     */
    public void onListScrolled(RecyclerView recyclerView, int dy) {
        onScrolled(recyclerView, dy);
    }

    /**
     * 同 {@link #onScrolled(RecyclerView, int)}
     *
     * @param recyclerView 列表
     * @param dy 本次滑动距离
     */
    public void handleListScrolled(RecyclerView recyclerView, int dy) {
        onScrolled(recyclerView, dy);
    }

    /**
     * 子视图滚动状态变化：子视图回到顶部时展开搜索栏
     *
     * @param view 滚动视图
     * @param direction 方向
     */
    public void updateScrollState(View view, int direction) {
        if (view != null && direction == SCROLL_DIRECTION_UP && !view.canScrollVertically(-SCROLL_DIRECTION_UP)) {
            Logger.d(TAG, "scroll to top");
            scrolledY = 0;
            applyScroll();
        }
    }

    private void applyScroll() {
        int height = searchBarLayout.getHeight();
        // Before the bar is measured its height is 0, which would divide by zero below, so nothing
        // is applied yet.
        if (height <= 0) {
            return;
        }
        // E.g. height 120 and scrolledY 60 give alpha 0.5 and move the content up 60 px; at 200
        // the bar is fully transparent and the shift stops at 120.
        float hidden = Math.min(scrolledY, height);
        searchBarLayout.setAlpha(1.0f - hidden / height);
        contentLayout.setTranslationY(-hidden);
    }
}
