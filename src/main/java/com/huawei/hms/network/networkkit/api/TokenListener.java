package com.huawei.hms.network.networkkit.api;

import com.huawei.agconnect.core.service.auth.TokenSnapshot;

/**
 * token交换监听
 *
 */
public interface TokenListener {
    /**
     * 本接口用于接收token更新通知
     *
     * @param tokenSnapshot token快照
     */
    void onTokenRefreshed(TokenSnapshot tokenSnapshot);
}
