package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.controller.impl.vsim.VSimServiceImpl;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.p83;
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
        group = p83.class;
        impl = VSimServiceImpl.class;
        // Unlike the empty p83 entry, this one is flagged as a singleton, so both entries differ
        // in that setting.
        isSingleton = true;
        creator = ServiceCreator.class;
    }
}
