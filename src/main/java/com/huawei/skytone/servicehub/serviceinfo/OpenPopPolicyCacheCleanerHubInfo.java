package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.repositories.cache.OpenPopPolicyCache;
import com.huawei.hms.network.networkkit.api.Cleaner;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Clear the memory cache tool class OpenPopPolicyCacheCleaner
 *
 */
public class OpenPopPolicyCacheCleanerHubInfo extends HubServiceInfo {
    /**
     * Constructor
     */
    public OpenPopPolicyCacheCleanerHubInfo() {
        // Registers the nested OpenPopPolicyCache.OpenPopPolicyCacheCleaner under
        // Cleaner with the other cleaners.
        group = Cleaner.class;
        impl = OpenPopPolicyCache.OpenPopPolicyCacheCleaner.class;
        // Non-singleton and built by ServiceCreator, as for the other cleaners in this group.
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
