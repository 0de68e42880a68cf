/*
 * Puts SimMccProvider under ClientInfoProvider, non-singleton and built by ServiceCreator, by
 * setting the inherited HubServiceInfo fields in the constructor.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ClientInfoProvider;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.SimMccProvider;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Get the register card information MccServiceImpl
 */
public class MccServiceImplHubInfo extends HubServiceInfo {
    /**
     * Constructor
     */
    public MccServiceImplHubInfo() {
        group = ClientInfoProvider.class;
        // Shares its group with EmptyMccServiceImpl from MccServiceEmptyImplHubInfo.
        impl = SimMccProvider.class;
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
