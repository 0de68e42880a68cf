/*
 * Places NoVSimServiceImpl as a singleton under VSimServiceApi, created by ServiceCreator, through
 * the inherited HubServiceInfo fields.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.NoVSimServiceImpl;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.VSimServiceApi;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Summarize the server logic NoVSimServiceImpl
 */
public class NoVSimServiceImplHubInfo extends HubServiceInfo {
    /**
     * Constructor
     */
    public NoVSimServiceImplHubInfo() {
        group = VSimServiceApi.class;
        impl = NoVSimServiceImpl.class;
        // Flag is true, unlike the VSimStatusService entry for NoVSimAidlServiceImpl.
        isSingleton = true;
        creator = ServiceCreator.class;
    }
}
