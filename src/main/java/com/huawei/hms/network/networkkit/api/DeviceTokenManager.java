package com.huawei.hms.network.networkkit.api;

/**
 * Operations for obtaining, removing and configuring the device token and its notifications.
 */
public interface DeviceTokenManager {
    /** 获取请求token
     *
     */
    void getDeviceToken();

    /**
     * 删除设备中的token
     */
    void deleteDeviceToken();

    /**
     * 设置订阅通道通知方式
     * @param enable 是否接收通知消息
     */
    void setReceiveNotifyMsg(boolean enable);
}
