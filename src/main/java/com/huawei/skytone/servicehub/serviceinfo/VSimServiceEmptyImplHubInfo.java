package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.p83;
import com.huawei.hms.network.networkkit.api.q83;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * HubInfo for get empty implementation
 *
 */
public class VSimServiceEmptyImplHubInfo extends HubServiceInfo {
    /**
     * Constructor
     */
    public VSimServiceEmptyImplHubInfo() {
        // Shares the group p83 with VSimServiceImplHubInfo; this entry registers q83 through ServiceCreator
        // as the empty fallback.
        group = p83.class;
        impl = q83.class;
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
