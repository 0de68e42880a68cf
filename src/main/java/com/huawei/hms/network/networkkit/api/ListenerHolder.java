package com.huawei.hms.network.networkkit.api;

/**
 * ListenerHolder
 */
public interface ListenerHolder {
    /**
     * 设置
     * @param listener  NetworkResult
     */
    void setListener(NetworkResult listener);
}
