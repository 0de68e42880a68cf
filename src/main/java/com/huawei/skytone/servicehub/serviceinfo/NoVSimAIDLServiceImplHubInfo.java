/*
 * Enters NoVSimAidlServiceImpl under VSimStatusService by setting the inherited HubServiceInfo
 * fields in the constructor.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.vsim.interfaces.aidl.NoVSimAidlServiceImpl;
import com.huawei.hms.network.networkkit.api.VSimStatusService;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Summarize the server logic NoVSimAIDLServiceImpl
 */
public class NoVSimAIDLServiceImplHubInfo extends HubServiceInfo {
    /**
     * Constructor
     */
    public NoVSimAIDLServiceImplHubInfo() {
        group = VSimStatusService.class;
        impl = NoVSimAidlServiceImpl.class;
        isSingleton = false;
        // Names the creator nested in NoVSimAidlServiceImpl instead of the ServiceCreator that
        // most entries here use.
        creator = NoVSimAidlServiceImpl.NoVSimAidlServiceCreator.class;
    }
}
