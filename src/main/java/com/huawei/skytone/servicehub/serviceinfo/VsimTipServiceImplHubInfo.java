package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.controller.impl.simcard.VsimTipServiceImpl;
import com.huawei.hms.network.networkkit.api.RegionSupport;
import com.huawei.hms.network.networkkit.api.a60;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * vsim tip service hub info
 *
 */
public class VsimTipServiceImplHubInfo extends HubServiceInfo {
    /**
     * Constructor
     */
    public VsimTipServiceImplHubInfo() {
        // Same group za3 as the empty entry; impl is VsimTipServiceImpl, created through a60 with
        // isSingleton false.
        group = RegionSupport.class;
        impl = VsimTipServiceImpl.class;
        isSingleton = false;
        creator = a60.class;
    }
}
