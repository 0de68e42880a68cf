package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.repositories.memory.AvailableServiceCache;
import com.huawei.hms.network.networkkit.api.Cleaner;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
<<<<<<< HEAD
import com.huawei.hms.network.networkkit.api.CacheCleanerGroup;
=======
>>>>>>> part/servicehub
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

public class AvailableServiceUsingCleanerHubInfo extends HubServiceInfo {
    /**
<<<<<<< HEAD
     * Registers AvailableServiceCache.AvailableServiceCleaner under CacheCleanerGroup,
=======
     * Registers AvailableServiceCache.AvailableServiceCleaner under Cleaner,
>>>>>>> part/servicehub
     * created through its no-arg constructor.
     */
    public AvailableServiceUsingCleanerHubInfo() {
        // 服务组
<<<<<<< HEAD
        group = CacheCleanerGroup.class;
=======
        group = Cleaner.class;
>>>>>>> part/servicehub
        // 服务实现类
        impl = AvailableServiceCache.AvailableServiceCleaner.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
