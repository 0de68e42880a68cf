package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.EmptyVSimAidlService;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.VSimStatusService;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * HubInfo for get empty implementation
 *
 */
public class VSimAIDLServiceEmptyImplHubInfo extends HubServiceInfo {
    /**
     * Constructor
     */
    public VSimAIDLServiceEmptyImplHubInfo() {
        // Shares the group VSimStatusService with VSimAIDLServiceImplHubInfo; this entry registers
        // EmptyVSimAidlService, built through the ServiceCreator creator, as the empty fallback.
        group = VSimStatusService.class;
        impl = EmptyVSimAidlService.class;
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
