package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.p63;
import com.huawei.hms.network.networkkit.api.q63;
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
        // Shares the group p63 with VSimAIDLServiceImplHubInfo; this entry registers q63, built
        // through the ServiceCreator creator, as the empty fallback.
        group = p63.class;
        impl = q63.class;
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
