/*
 * Places NetworkConnectControllerImpl under NetworkInitializer as a singleton created through
 * ServiceCreator, via the inherited HubServiceInfo fields.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.controller.impl.network.NetworkConnectControllerImpl;
import com.huawei.hms.network.networkkit.api.NetworkInitializer;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Air interface business control entity NetworkConnectControllerImpl
 */
public class NetworkConnectControllerImplHubInfo extends HubServiceInfo {
    /**
     * Constructor
     */
    public NetworkConnectControllerImplHubInfo() {
        group = NetworkInitializer.class;
        impl = NetworkConnectControllerImpl.class;
        // The EmptyNetworkConnectController entry for this group sets this flag to false; only the
        // impl class and this flag differ between them.
        isSingleton = true;
        creator = ServiceCreator.class;
    }
}
