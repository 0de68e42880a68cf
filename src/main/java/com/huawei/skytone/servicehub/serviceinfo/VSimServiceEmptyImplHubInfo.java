package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.VSimServiceApi;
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
        // Shares the group VSimServiceApi with VSimServiceImplHubInfo; this entry registers q83 through ServiceCreator
        // as the empty fallback.
        group = VSimServiceApi.class;
        impl = q83.class;
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
