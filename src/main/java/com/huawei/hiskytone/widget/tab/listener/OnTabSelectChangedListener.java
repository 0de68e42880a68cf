package com.huawei.hiskytone.widget.tab.listener;

/**
 * 回调
 *
 */
public interface OnTabSelectChangedListener {
    /**
     * 选中状态变化
     * @param isSelected 是否选中
     */
    void onSelectChanged(boolean isSelected);
}
