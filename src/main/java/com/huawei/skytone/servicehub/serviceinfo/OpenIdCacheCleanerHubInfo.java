package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.Cleaner;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.hms.hwid.data.openid.OpenIdCache;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Clear the memory cache tool class OpenIdCacheCleaner
 *
 */
public class OpenIdCacheCleanerHubInfo extends HubServiceInfo {
    /**
     * Constructor
     */
    public OpenIdCacheCleanerHubInfo() {
        // Registers the nested OpenIdCache.OpenIdCacheCleaner under Cleaner, which holds
        // several cleaners from this package.
        group = Cleaner.class;
        impl = OpenIdCache.OpenIdCacheCleaner.class;
        // Non-singleton; each cleaner lookup may produce a new instance.
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
