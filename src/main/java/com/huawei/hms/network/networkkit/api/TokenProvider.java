package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;

/**
 * 中台token提供者
 *
 */
public interface TokenProvider {

    /**
     * 获取实例.
     *
     * @return TokenProvider 实例
     */
    public static TokenProvider get() {
        // Resolved through ServiceLocator on every call.
        return ServiceLocator.getService(TokenProvider.class);
    }

    /**
     * 初始化token
     *
     * @param auth 是否
     */
    void init(boolean auth);

    /**
     * <同步获取中台服务token>
     *
     * @return the estimated result
     */
    String getToken();

    /**
     * <异步同步获取中台服务token>
     *
     * @return the estimated result
     */
    AsyncTasks<CodeValue<String>> getTokenAsync();
}
