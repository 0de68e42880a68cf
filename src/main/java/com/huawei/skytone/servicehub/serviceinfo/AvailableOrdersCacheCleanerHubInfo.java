package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.repositories.cache.AvailableOrdersCache;
import com.huawei.hms.network.networkkit.api.Cleaner;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
<<<<<<< HEAD
import com.huawei.hms.network.networkkit.api.CacheCleanerGroup;
=======
>>>>>>> part/servicehub
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

public class AvailableOrdersCacheCleanerHubInfo extends HubServiceInfo {
    /**
<<<<<<< HEAD
     * Registers AvailableOrdersCache.AvailableOrdersCacheCleaner under CacheCleanerGroup,
=======
     * Registers AvailableOrdersCache.AvailableOrdersCacheCleaner under Cleaner,
>>>>>>> part/servicehub
     * created through its no-arg constructor.
     */
    public AvailableOrdersCacheCleanerHubInfo() {
        // 服务组
<<<<<<< HEAD
        group = CacheCleanerGroup.class;
=======
        group = Cleaner.class;
>>>>>>> part/servicehub
        // 服务实现类
        impl = AvailableOrdersCache.AvailableOrdersCacheCleaner.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
