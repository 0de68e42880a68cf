/*
 * Describes a service-hub entry that binds DestinationService to EmptyDestinationLocationService
 * through the inherited HubServiceInfo fields.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.DestinationService;
import com.huawei.hms.network.networkkit.api.EmptyDestinationLocationService;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * 空的目的地定位实现
 */
public class DestinationLocationServiceEmptyImplHubInfo extends HubServiceInfo {
    public DestinationLocationServiceEmptyImplHubInfo() {
        group = DestinationService.class;
        impl = EmptyDestinationLocationService.class;
        // Non-singleton, whereas DestinationLocationServiceImplHubInfo registers
        // DestinationLocatorService under the same DestinationService group with this flag true.
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
