package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.base.common.sharedpreference.BehaviourCacheStore;
import com.huawei.hms.network.networkkit.api.Cleaner;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
<<<<<<< HEAD
import com.huawei.hms.network.networkkit.api.CacheCleanerGroup;
=======
>>>>>>> part/servicehub
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

public class BehaviourCacheCleanerHubInfo extends HubServiceInfo {
    /**
<<<<<<< HEAD
     * Registers BehaviourCacheStore.BehaviourCacheCleaner under CacheCleanerGroup,
=======
     * Registers BehaviourCacheStore.BehaviourCacheCleaner under Cleaner,
>>>>>>> part/servicehub
     * created through its no-arg constructor.
     */
    public BehaviourCacheCleanerHubInfo() {
        // 服务组
<<<<<<< HEAD
        group = CacheCleanerGroup.class;
=======
        group = Cleaner.class;
>>>>>>> part/servicehub
        // 服务实现类
        impl = BehaviourCacheStore.BehaviourCacheCleaner.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
