package com.huawei.hicloud.databinding.action;

/**
 * 翻页选中回调
 */
public interface PageSelectedAction {
    /**
     * 翻页回调，点中
     *
     * @param position position 新的页面
     */
    void onPageSelected(int position);
}
