package com.huawei.hicloud.databinding.action;

/**
 * 点击回调
 *
 */
public interface ClickAction<T> {
    /**
     * action
     *
     * @param data 点击时携带的数据
     */
    void action(T data);
}
