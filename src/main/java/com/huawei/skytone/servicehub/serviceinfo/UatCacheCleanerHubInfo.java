package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.av0;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;
import com.huawei.skytone.uat.impl.UatCache;

/**
 * com.huawei.hms.network.networkkit.api.av0-com.huawei.skytone.uat.impl.UatCache.UatCacheCleaner-HubInfo
 *
 */
public class UatCacheCleanerHubInfo extends HubServiceInfo {
    /**
     * Registers the nested UatCache.UatCacheCleaner under group av0. It is one of several cleaners
     * sharing av0, all non-singleton via ServiceCreator.
     */
    public UatCacheCleanerHubInfo() {
        this.group = av0.class;
        this.impl = UatCache.UatCacheCleaner.class;
        this.isSingleton = false;
        this.creator = ServiceCreator.class;
    }
}
