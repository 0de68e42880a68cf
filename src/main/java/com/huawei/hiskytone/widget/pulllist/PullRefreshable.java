/*
 * Contract for a widget that wraps a view of type T and responds to pull-to-refresh gestures. It
 * covers mode and state queries, refresh listeners, scrolling and touch filtering during a
 * refresh, and access to the wrapped view and its loading-layout proxy.
 */
package com.huawei.hiskytone.widget.pulllist;

import android.view.View;
import android.view.animation.Interpolator;


/**
 * 定义可响应下拉刷新手势的view
 */
public interface PullRefreshable<T extends View> {
    void setMode(PullToRefreshBase.Mode mode);

    boolean isPullToRefreshEnabled();

    boolean isReadyForPullStart();

    boolean isReadyForPullEnd();

    void setShowViewWhileRefreshing(boolean showView);

    void onRefreshComplete();

    PullToRefreshBase.Mode getMode();

    /**
     * Overloaded for two listener types declared in PullToRefreshBase. Which one fires is decided
     * by the implementing class.
     */
    void setOnRefreshListener(PullToRefreshBase.OnRefreshListener<T> listener);

    void setOnRefreshListener(PullToRefreshBase.OnSimpleRefreshListener<T> listener);

    void setScrollAnimationInterpolator(Interpolator scrollAnimationInterpolator);

    void setScrollingWhileRefreshingEnabled(boolean allowScrollingWhileRefreshing);

    boolean isScrollingWhileRefreshing();

    boolean isRefreshing();

    PullToRefreshBase.Mode getCurrentMode();

    PullToRefreshBase.State getState();

    ILoadingLayout getLoadingLayoutProxy();

    T getRefreshableView();

    void setFilterTouchEvents(boolean filterEvents);
}
