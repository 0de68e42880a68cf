package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.repositories.cache.BlockDataCache;
import com.huawei.hms.network.networkkit.api.Cleaner;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
<<<<<<< HEAD
import com.huawei.hms.network.networkkit.api.CacheCleanerGroup;
=======
>>>>>>> part/servicehub
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

public class BlockDataCacheCleanerHubInfo extends HubServiceInfo {
    /**
<<<<<<< HEAD
     * Registers BlockDataCache.BlockDataCacheCleaner under CacheCleanerGroup,
=======
     * Registers BlockDataCache.BlockDataCacheCleaner under Cleaner,
>>>>>>> part/servicehub
     * created through its no-arg constructor.
     */
    public BlockDataCacheCleanerHubInfo() {
        // 服务组
<<<<<<< HEAD
        group = CacheCleanerGroup.class;
=======
        group = Cleaner.class;
>>>>>>> part/servicehub
        // 服务实现类
        impl = BlockDataCache.BlockDataCacheCleaner.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
