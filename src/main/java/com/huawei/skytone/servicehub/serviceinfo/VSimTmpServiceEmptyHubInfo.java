package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.VSimService;
import com.huawei.hms.network.networkkit.api.EmptyVSimService;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * HubInfo for get empty implementation
 *
 */
public class VSimTmpServiceEmptyHubInfo extends HubServiceInfo {
    /**
     * Constructor
     */
    public VSimTmpServiceEmptyHubInfo() {
        // Shares the group VSimService with VSimTmpServiceImplHubInfo; this entry registers EmptyVSimService through
        // ServiceCreator as the empty fallback.
        group = VSimService.class;
        impl = EmptyVSimService.class;
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
