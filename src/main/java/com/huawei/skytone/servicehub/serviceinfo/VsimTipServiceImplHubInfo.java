package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.controller.impl.simcard.VsimTipServiceImpl;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;
import com.huawei.hms.network.networkkit.api.RegionSupport;

/**
 * vsim tip service hub info
 *
 */
public class VsimTipServiceImplHubInfo extends HubServiceInfo {
    /**
     * Constructor
     */
    public VsimTipServiceImplHubInfo() {
        // Same group za3 as the empty entry; impl is VsimTipServiceImpl, created through ServiceCreator with
        // isSingleton false.
        group = RegionSupport.class;
        impl = VsimTipServiceImpl.class;
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
