package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.a93;
import com.huawei.hms.network.networkkit.api.c93;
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
        // Same group a93 as the empty entry, with c93 as the impl; both entries use ServiceCreator and
        // isSingleton false.
        group = a93.class;
        impl = c93.class;
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
