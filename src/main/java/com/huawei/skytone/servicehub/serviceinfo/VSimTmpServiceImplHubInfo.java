package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.VSimService;
import com.huawei.hms.network.networkkit.api.VSimServiceImpl;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 *  VSimTmpService HubInfo
 *
 */
public class VSimTmpServiceImplHubInfo extends HubServiceInfo {
    /**
     * Constructor
     */
    public VSimTmpServiceImplHubInfo() {
        // Same group VSimService as the empty entry, with VSimServiceImpl as the impl; both entries use ServiceCreator and
        // isSingleton false.
        group = VSimService.class;
        impl = VSimServiceImpl.class;
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
