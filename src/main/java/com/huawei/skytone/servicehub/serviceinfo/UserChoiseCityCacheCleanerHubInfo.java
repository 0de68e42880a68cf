package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.repositories.cache.UserChoiceCityCache;
import com.huawei.hms.network.networkkit.api.Cleaner;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * com.huawei.hms.network.networkkit.api.Cleaner-com.huawei.hiskytone.repositories.cache.UserChoiceCityCache.UserChoiceCityCacheCleaner-HubInfo
 *
 */
public class UserChoiseCityCacheCleanerHubInfo extends HubServiceInfo {
    /**
     * Registers UserChoiceCityCache.UserChoiceCityCacheCleaner under Cleaner. The HubInfo class name
     * spells it Choise; rename the impl reference, not this class, if the impl class changes.
     */
    public UserChoiseCityCacheCleanerHubInfo() {
        this.group = Cleaner.class;
        this.impl = UserChoiceCityCache.UserChoiceCityCacheCleaner.class;
        this.isSingleton = false;
        this.creator = ServiceCreator.class;
    }
}
