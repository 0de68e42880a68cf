package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.vsim.interfaces.aidl.VSimAidlServiceImpl;
import com.huawei.hms.network.networkkit.api.VSimStatusService;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * HubInfo for get implementation
 *
 */
public class VSimAIDLServiceImplHubInfo extends HubServiceInfo {
    /**
     * Constructor
     */
    public VSimAIDLServiceImplHubInfo() {
        // Uses the same group VSimStatusService as the empty entry; instances come from
        // VSimAidlServiceCreator, and isSingleton is false here.
        group = VSimStatusService.class;
        impl = VSimAidlServiceImpl.class;
        isSingleton = false;
        creator = VSimAidlServiceImpl.VSimAidlServiceCreator.class;
    }
}
