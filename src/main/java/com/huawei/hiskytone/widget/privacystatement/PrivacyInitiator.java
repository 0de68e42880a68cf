package com.huawei.hiskytone.widget.privacystatement;

import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.hms.network.networkkit.api.ResultCallback10;

/**
 * 隐私声明Layout初始化器
 *
 */
interface PrivacyInitiator {
    /**
     * 设置用户点击勾选的监听回调
     *
     * @param listener 事件监听回调
     */
    void setAgreeCallback(ResultCallback10<Boolean> listener);

    /**
     * GUI内容渲染
     *
     * @param layout layout对象
     */
    void render(PrivacyStatementViews layout);

    /**
     * 设置用户点击取消按钮回调
     *
     * @param action 取消按钮回调
     */
    void setCancelAction(Action2 action);

    /**
     * 设置用户点击协议回调
     *
     * @param listener 事件监听回调
     */
    void setSpanClickCallback(ResultCallback10<String> listener);
}
