package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.switches.SwitchesServiceImpl;
import com.huawei.hms.network.networkkit.api.Cleaner;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * com.huawei.hms.network.networkkit.api.Cleaner-com.huawei.hiskytone.switches.SwitchesServiceImpl.SwitchCacheCleaner-HubInfo
 *
 */
public class SwitchCacheCleanerHubInfo extends HubServiceInfo {
    /**
     * Registers SwitchesServiceImpl.SwitchCacheCleaner under Cleaner. SwitchesServiceImplHubInfo
     * registers the outer class under zp2 as a singleton; this cleaner is not.
     */
    public SwitchCacheCleanerHubInfo() {
        this.group = Cleaner.class;
        this.impl = SwitchesServiceImpl.SwitchCacheCleaner.class;
        this.isSingleton = false;
        this.creator = ServiceCreator.class;
    }
}
