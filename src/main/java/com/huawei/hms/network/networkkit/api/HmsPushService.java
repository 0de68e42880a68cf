package com.huawei.hms.network.networkkit.api;

/**
 * The push service as HmsServiceImpl uses it (written from HmsPushServiceFacade, which implements it
 * over the push SDK service).
 */
public interface HmsPushService {
    /**
     * 删除token
     */
    void deleteDeviceToken();

    /**
     * 获取token，结果以事件发出
     */
    void getDeviceToken();

    /**
     * 是否接收推送消息
     *
     * @param turnOn true：接收 false：不接受
     */
    void setReceiveNotifyMsg(boolean turnOn);
}
