package com.huawei.hicloud.databinding.action;

/**
 * 选中状态变化的回调
 *
 */
public interface CheckedAction {
    /**
     * onAction
     *
     * @param checked 新的选中状态
     * @param pressed 变化时按钮是否处于按下状态
     */
    void onAction(boolean checked, boolean pressed);
}
