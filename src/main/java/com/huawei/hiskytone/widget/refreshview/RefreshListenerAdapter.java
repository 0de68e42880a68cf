package com.huawei.hiskytone.widget.refreshview;

/**
 * TwinklingRefreshLayout的刷新监听，子类按需覆写
 *
 */
public abstract class RefreshListenerAdapter {
    /**
     * 下拉刷新触发
     */
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    /**
     * 上拉加载更多触发
     */
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }

    /**
     * 下拉中，fraction为下拉高度与头部高度之比
     */
    public void onPullingDown(TwinklingRefreshLayout refreshLayout, float fraction) {
    }

    /**
     * 上拉中
     */
    public void onPullingUp(TwinklingRefreshLayout refreshLayout, float fraction) {
    }

    /**
     * 刷新结束
     */
    public void onFinishRefresh() {
    }

    /**
     * 加载更多结束
     */
    public void onFinishLoadMore() {
    }
}
