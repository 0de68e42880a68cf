/*
 * Service interface with one init operation; get() fetches its implementation from ServiceLocator
 * by interface type.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 初始化服务接口
 *
 */
public interface NetworkInitializer {
    void init();

    /**
     * 从服务定位器获取实现
     * @return 实现实例
     */
    static NetworkInitializer get() {
        return ServiceLocator.getService(NetworkInitializer.class);
    }
}
