package com.huawei.hicloud.databinding.action;

/**
 * 列表项点击回调
 *
 */
public interface ClickItemAction<T> {
    /**
     * action
     *
     * @param position 点击的位置
     * @param data     点击项的数据
     */
    void action(int position, T data);

    /**
     * 是否启用
     * isEnable
     */
    default boolean isEnable(int position, T data) {
        // By default every item is enabled, whatever its position or data.
        return true;
    }
}
