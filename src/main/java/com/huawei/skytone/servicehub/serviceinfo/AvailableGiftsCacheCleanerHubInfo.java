/*
 * Puts AvailableGiftsCache's nested cleaner into the Cleaner group. The nested class is built
 * through ServiceCreator each time a Cleaner stream reaches this entry, and listing this HubInfo
 * twice in the registry still registers it only once.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.repositories.cache.AvailableGiftsCache;
import com.huawei.hms.network.networkkit.api.Cleaner;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

public class AvailableGiftsCacheCleanerHubInfo extends HubServiceInfo {
    /**
     * Registers AvailableGiftsCache.AvailableGiftsCacheCleaner under Cleaner,
     * created through its no-arg constructor.
     */
    public AvailableGiftsCacheCleanerHubInfo() {
        // 服务组
        group = Cleaner.class;
        // 服务实现类
        impl = AvailableGiftsCache.AvailableGiftsCacheCleaner.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
