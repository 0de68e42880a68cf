/*
 * Adds AvailableOrdersCache's nested cleaner to the Cleaner group. ServiceHub instantiates this
 * class reflectively, reads group and impl, and rejects it with IllegalStateException if either is
 * null, so both of the assignments below are required.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.repositories.cache.AvailableOrdersCache;
import com.huawei.hms.network.networkkit.api.Cleaner;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

public class AvailableOrdersCacheCleanerHubInfo extends HubServiceInfo {
    /**
     * Registers AvailableOrdersCache.AvailableOrdersCacheCleaner under Cleaner,
     * created through its no-arg constructor.
     */
    public AvailableOrdersCacheCleanerHubInfo() {
        // 服务组
        group = Cleaner.class;
        // 服务实现类
        impl = AvailableOrdersCache.AvailableOrdersCacheCleaner.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
