package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.base.common.sharedpreference.BehaviourCacheStore;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.CacheCleanerGroup;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

public class BehaviourCacheCleanerHubInfo extends HubServiceInfo {
    /**
     * Registers BehaviourCacheStore.BehaviourCacheCleaner under CacheCleanerGroup,
     * created through its no-arg constructor.
     */
    public BehaviourCacheCleanerHubInfo() {
        // 服务组
        group = CacheCleanerGroup.class;
        // 服务实现类
        impl = BehaviourCacheStore.BehaviourCacheCleaner.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
