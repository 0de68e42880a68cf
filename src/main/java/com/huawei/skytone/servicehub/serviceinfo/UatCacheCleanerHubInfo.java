package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.Cleaner;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;
import com.huawei.skytone.uat.impl.UatCache;

/**
 * com.huawei.hms.network.networkkit.api.Cleaner-com.huawei.skytone.uat.impl.UatCache.UatCacheCleaner-HubInfo
 *
 */
public class UatCacheCleanerHubInfo extends HubServiceInfo {
    /**
     * Registers the nested UatCache.UatCacheCleaner under group Cleaner. It is one of several cleaners
     * sharing Cleaner, all non-singleton via ServiceCreator.
     */
    public UatCacheCleanerHubInfo() {
        this.group = Cleaner.class;
        this.impl = UatCache.UatCacheCleaner.class;
        this.isSingleton = false;
        this.creator = ServiceCreator.class;
    }
}
