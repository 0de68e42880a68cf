package com.huawei.hiskytone.cloudwifi.servicelogic.trafficaccountinfo.proxy;

import com.huawei.hiskytone.base.service.serverinterface.been.ExpSessionInfo;

/**
 * 管理会话的接口
 *
 */
public interface ExpSessionMgrInterface {
    /**
     * 取得会话
     */
    ExpSessionInfo getSessionInfo();

    /**
     * 清除会话
     */
    void clearSession();
}
