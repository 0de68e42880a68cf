package com.huawei.hicloud.databinding.action;

/**
 * 列表滚动
 */
public interface ScrollListAction extends ScrollAction {
    /**
     * 滚动事件的回调
     *
     * @param firstVisibleItem    第一个可见
     * @param visibleItemCount    可见的个数
     * @param totalItemCount      总的个数
     */
    default void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
}
