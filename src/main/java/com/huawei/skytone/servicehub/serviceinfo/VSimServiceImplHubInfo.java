package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.controller.impl.vsim.VSimServiceImpl;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.VSimServiceApi;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * HubInfo for get impl implementation
 *
 */
public class VSimServiceImplHubInfo extends HubServiceInfo {
    /**
     * Constructor
     */
    public VSimServiceImplHubInfo() {
        group = VSimServiceApi.class;
        impl = VSimServiceImpl.class;
        // Unlike the empty VSimServiceApi entry, this one is flagged as a singleton, so both entries differ
        // in that setting.
        isSingleton = true;
        creator = ServiceCreator.class;
    }
}
