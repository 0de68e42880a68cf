package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.switches.SwitchesServiceImpl;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.SwitchManager;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * zp2-com.huawei.hiskytone.switches.SwitchesServiceImpl-HubInfo
 *
 */
public class SwitchesServiceImplHubInfo extends HubServiceInfo {
    /**
     * Registers SwitchesServiceImpl under zp2 with isSingleton true. Its nested SwitchCacheCleaner
     * is registered separately under Cleaner as non-singleton.
     */
    public SwitchesServiceImplHubInfo() {
        this.group = SwitchManager.class;
        this.impl = SwitchesServiceImpl.class;
        this.isSingleton = true;
        this.creator = ServiceCreator.class;
    }
}
