/*
 * Enters EmptyNetworkConnectController under NetworkInitializer by setting the inherited
 * HubServiceInfo fields in the constructor.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.EmptyNetworkConnectController;
import com.huawei.hms.network.networkkit.api.NetworkInitializer;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Air interface business control entity EmptyNetworkConnectController when air interface service is
 * not loaded
 */
public class NetworkConnectControllerEmptyImplHubInfo extends HubServiceInfo {
    /**
     * Constructor
     */
    public NetworkConnectControllerEmptyImplHubInfo() {
        group = NetworkInitializer.class;
        impl = EmptyNetworkConnectController.class;
        // Non-singleton, unlike NetworkConnectControllerImpl, which the other NetworkInitializer
        // entry marks singleton; both use ServiceCreator.
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
