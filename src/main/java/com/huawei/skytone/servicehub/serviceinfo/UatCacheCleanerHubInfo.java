package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.CacheCleanerGroup;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;
import com.huawei.skytone.uat.impl.UatCache;

/**
 * com.huawei.hms.network.networkkit.api.CacheCleanerGroup-com.huawei.skytone.uat.impl.UatCache.UatCacheCleaner-HubInfo
 *
 */
public class UatCacheCleanerHubInfo extends HubServiceInfo {
    /**
     * Registers the nested UatCache.UatCacheCleaner under group CacheCleanerGroup. It is one of several cleaners
     * sharing CacheCleanerGroup, all non-singleton via ServiceCreator.
     */
    public UatCacheCleanerHubInfo() {
        this.group = CacheCleanerGroup.class;
        this.impl = UatCache.UatCacheCleaner.class;
        this.isSingleton = false;
        this.creator = ServiceCreator.class;
    }
}
