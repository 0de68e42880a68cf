package com.huawei.hicloud.databinding.action;

/**
 * 滚动状态回调
 *
 */
public interface ScrollStateAction {
    /**
     * 滚动状态的回调
     *
     * @param scrollState 滚动状态
     */
    void onScrollState(int scrollState);
}
