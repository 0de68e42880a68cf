package com.huawei.hms.network.networkkit.api;

/**
 * 动作回调
 */
public interface ActionCallback {
    /**
     * 处理完成
     */
    void onFinished();
}
