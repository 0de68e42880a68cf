package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.CacheCleanerGroup;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;
import com.huawei.skytone.hms.hwid.data.openid.OpenIdCache;

/**
 * Clear the memory cache tool class OpenIdCacheCleaner
 *
 */
public class OpenIdCacheCleanerHubInfo extends HubServiceInfo {
    /**
     * Constructor
     */
    public OpenIdCacheCleanerHubInfo() {
        // Registers the nested OpenIdCache.OpenIdCacheCleaner under CacheCleanerGroup, which holds
        // several cleaners from this package.
        group = CacheCleanerGroup.class;
        impl = OpenIdCache.OpenIdCacheCleaner.class;
        // Non-singleton; each cleaner lookup may produce a new instance.
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
