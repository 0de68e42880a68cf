/*
 * Adds BehaviourCacheStore's nested cleaner to the Cleaner group. ServiceHub checks group and impl
 * only for null, so a wrong impl type would fail with ClassCastException only when a Cleaner
 * lookup reaches this entry.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.base.common.sharedpreference.BehaviourCacheStore;
import com.huawei.hms.network.networkkit.api.Cleaner;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

public class BehaviourCacheCleanerHubInfo extends HubServiceInfo {
    /**
     * Registers BehaviourCacheStore.BehaviourCacheCleaner under Cleaner,
     * created through its no-arg constructor.
     */
    public BehaviourCacheCleanerHubInfo() {
        // 服务组
        group = Cleaner.class;
        // 服务实现类
        impl = BehaviourCacheStore.BehaviourCacheCleaner.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
