package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.VSimServiceApi;
import com.huawei.hms.network.networkkit.api.NullVSimService;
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
        // Shares the group VSimServiceApi with VSimServiceImplHubInfo; this entry registers NullVSimService through ServiceCreator
        // as the empty fallback.
        group = VSimServiceApi.class;
        impl = NullVSimService.class;
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
