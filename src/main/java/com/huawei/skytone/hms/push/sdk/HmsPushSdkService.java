package com.huawei.skytone.hms.push.sdk;

import com.huawei.hive.service.IBaseHiveService;

/**
 * Remote Hive service; callers reach it through Hive.INST.route, so every call may cross a process
 * boundary.
 */
public interface HmsPushSdkService extends IBaseHiveService {

    /**
     * 获取token
     *
     * @param appId 应用ID
     * @return token
     */
    String getDeviceToken(String appId);

    /**
     * 删除token
     *
     * @param appId 应用ID
     */
    void deleteDeviceToken(String appId);

    /**
     * 是否接收推送消息
     *
     * @param turnOn true：接收 false：不接受
     */
    void setReceiveNotifyMsg(boolean turnOn);

}
