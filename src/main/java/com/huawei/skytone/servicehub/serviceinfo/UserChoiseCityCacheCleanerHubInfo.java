package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.repositories.cache.UserChoiceCityCache;
import com.huawei.hms.network.networkkit.api.Cleaner;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
<<<<<<< HEAD
import com.huawei.hms.network.networkkit.api.CacheCleanerGroup;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * com.huawei.hms.network.networkkit.api.CacheCleanerGroup-com.huawei.hiskytone.repositories.cache.UserChoiceCityCache.UserChoiceCityCacheCleaner-HubInfo
=======
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * com.huawei.hms.network.networkkit.api.Cleaner-com.huawei.hiskytone.repositories.cache.UserChoiceCityCache.UserChoiceCityCacheCleaner-HubInfo
>>>>>>> part/servicehub
 *
 */
public class UserChoiseCityCacheCleanerHubInfo extends HubServiceInfo {
    /**
<<<<<<< HEAD
     * Registers UserChoiceCityCache.UserChoiceCityCacheCleaner under CacheCleanerGroup. The HubInfo class name
     * spells it Choise; rename the impl reference, not this class, if the impl class changes.
     */
    public UserChoiseCityCacheCleanerHubInfo() {
        this.group = CacheCleanerGroup.class;
=======
     * Registers UserChoiceCityCache.UserChoiceCityCacheCleaner under Cleaner. The HubInfo class name
     * spells it Choise; rename the impl reference, not this class, if the impl class changes.
     */
    public UserChoiseCityCacheCleanerHubInfo() {
        this.group = Cleaner.class;
>>>>>>> part/servicehub
        this.impl = UserChoiceCityCache.UserChoiceCityCacheCleaner.class;
        this.isSingleton = false;
        this.creator = ServiceCreator.class;
    }
}
