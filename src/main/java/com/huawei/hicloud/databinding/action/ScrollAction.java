package com.huawei.hicloud.databinding.action;

/**
 * 列表滚动
 */
public interface ScrollAction {
    /**
     * 滚动事件的回调
     *
     * @param topScroll    topScroll
     * @param bottomScroll bottomScroll
     */
    void onScroll(boolean topScroll, boolean bottomScroll);
}
