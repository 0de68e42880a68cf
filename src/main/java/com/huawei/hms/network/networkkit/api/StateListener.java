package com.huawei.hms.network.networkkit.api;

/**
 * 状态变化监听器
 *
 */
public interface StateListener {

    /**
     * 状态变化时回调
     *
     * @param connected net是否连接
     */
    void onStateChanged(boolean connected);
}
