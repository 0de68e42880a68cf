package com.huawei.hicloud.databinding.action;

/**
 * 翻页滚动状态回调
 */
public interface PageScrollStateAction {
    /**
     * 翻页滚动状态
     *
     * @param state 当前滚动状态
     */
    void onPageScrollStateChanged(int state);
}
