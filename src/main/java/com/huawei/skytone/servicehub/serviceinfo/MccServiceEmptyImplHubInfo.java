/*
 * Describes one service-hub entry through the four HubServiceInfo fields set in the constructor,
 * placing EmptyMccServiceImpl under ClientInfoProvider.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ClientInfoProvider;
import com.huawei.hms.network.networkkit.api.EmptyMccServiceImpl;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Summarize the server logic MccServiceEmptyImpl
 */
public class MccServiceEmptyImplHubInfo extends HubServiceInfo {
    /**
     * Constructor
     */
    public MccServiceEmptyImplHubInfo() {
        // MccServiceImplHubInfo uses this same ClientInfoProvider key, so two implementations sit
        // under it.
        group = ClientInfoProvider.class;
        impl = EmptyMccServiceImpl.class;
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
