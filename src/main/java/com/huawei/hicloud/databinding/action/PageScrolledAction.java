package com.huawei.hicloud.databinding.action;

/**
 * 翻页滚动回调
 */
public interface PageScrolledAction {
    /**
     * 翻页滚动
     * onPageScrolled
     *
     * @param position             position
     * @param positionOffset       positionOffset
     * @param positionOffsetPixels positionOffsetPixels
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
