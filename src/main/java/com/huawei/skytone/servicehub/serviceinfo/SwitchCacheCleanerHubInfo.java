package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.switches.SwitchesServiceImpl;
import com.huawei.hms.network.networkkit.api.Cleaner;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
<<<<<<< HEAD
import com.huawei.hms.network.networkkit.api.CacheCleanerGroup;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * com.huawei.hms.network.networkkit.api.CacheCleanerGroup-com.huawei.hiskytone.switches.SwitchesServiceImpl.SwitchCacheCleaner-HubInfo
=======
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * com.huawei.hms.network.networkkit.api.Cleaner-com.huawei.hiskytone.switches.SwitchesServiceImpl.SwitchCacheCleaner-HubInfo
>>>>>>> part/servicehub
 *
 */
public class SwitchCacheCleanerHubInfo extends HubServiceInfo {
    /**
<<<<<<< HEAD
     * Registers SwitchesServiceImpl.SwitchCacheCleaner under CacheCleanerGroup. SwitchesServiceImplHubInfo
     * registers the outer class under zp2 as a singleton; this cleaner is not.
     */
    public SwitchCacheCleanerHubInfo() {
        this.group = CacheCleanerGroup.class;
=======
     * Registers SwitchesServiceImpl.SwitchCacheCleaner under Cleaner. SwitchesServiceImplHubInfo
     * registers the outer class under zp2 as a singleton; this cleaner is not.
     */
    public SwitchCacheCleanerHubInfo() {
        this.group = Cleaner.class;
>>>>>>> part/servicehub
        this.impl = SwitchesServiceImpl.SwitchCacheCleaner.class;
        this.isSingleton = false;
        this.creator = ServiceCreator.class;
    }
}
