package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.EmptyVsimTipService;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;
import com.huawei.hms.network.networkkit.api.RegionSupport;

/**
 * vsim tip service empty hub info
 *
 */
public class VsimTipServiceEmptyImplHubInfo extends HubServiceInfo {
    /**
     * Constructor
     */
    public VsimTipServiceEmptyImplHubInfo() {
        // Shares the group za3 with VsimTipServiceImplHubInfo; this entry registers EmptyVsimTipService through
        // ServiceCreator as the empty fallback.
        group = RegionSupport.class;
        impl = EmptyVsimTipService.class;
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
