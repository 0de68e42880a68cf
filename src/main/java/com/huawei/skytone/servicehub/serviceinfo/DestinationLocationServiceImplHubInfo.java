/*
 * Describes a service-hub entry that binds DestinationService to DestinationLocatorService, set
 * through the inherited HubServiceInfo fields on construction.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.controller.impl.destination.locate.DestinationLocatorService;
import com.huawei.hms.network.networkkit.api.DestinationService;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * 目的地定位服务实现
 */
public class DestinationLocationServiceImplHubInfo extends HubServiceInfo {
    public DestinationLocationServiceImplHubInfo() {
        group = DestinationService.class;
        impl = DestinationLocatorService.class;
        // Singleton, unlike the EmptyDestinationLocationService entry for the same group, which
        // sets this flag to false.
        isSingleton = true;
        creator = ServiceCreator.class;
    }
}
