package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.Cleaner;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
<<<<<<< HEAD
import com.huawei.hms.network.networkkit.api.CacheCleanerGroup;
=======
>>>>>>> part/servicehub
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;
import com.huawei.skytone.uat.impl.UatCache;

/**
<<<<<<< HEAD
 * com.huawei.hms.network.networkkit.api.CacheCleanerGroup-com.huawei.skytone.uat.impl.UatCache.UatCacheCleaner-HubInfo
=======
 * com.huawei.hms.network.networkkit.api.Cleaner-com.huawei.skytone.uat.impl.UatCache.UatCacheCleaner-HubInfo
>>>>>>> part/servicehub
 *
 */
public class UatCacheCleanerHubInfo extends HubServiceInfo {
    /**
<<<<<<< HEAD
     * Registers the nested UatCache.UatCacheCleaner under group CacheCleanerGroup. It is one of several cleaners
     * sharing CacheCleanerGroup, all non-singleton via ServiceCreator.
     */
    public UatCacheCleanerHubInfo() {
        this.group = CacheCleanerGroup.class;
=======
     * Registers the nested UatCache.UatCacheCleaner under group Cleaner. It is one of several cleaners
     * sharing Cleaner, all non-singleton via ServiceCreator.
     */
    public UatCacheCleanerHubInfo() {
        this.group = Cleaner.class;
>>>>>>> part/servicehub
        this.impl = UatCache.UatCacheCleaner.class;
        this.isSingleton = false;
        this.creator = ServiceCreator.class;
    }
}
