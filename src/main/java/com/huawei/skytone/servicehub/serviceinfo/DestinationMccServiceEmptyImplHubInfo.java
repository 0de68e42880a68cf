/*
 * Describes a service-hub entry that binds StringProvider to EmptyDestinationMccService through
 * the inherited HubServiceInfo fields.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.EmptyDestinationMccService;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.StringProvider;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

public class DestinationMccServiceEmptyImplHubInfo extends HubServiceInfo {
    public DestinationMccServiceEmptyImplHubInfo() {
        group = StringProvider.class;
        impl = EmptyDestinationMccService.class;
        // Non-singleton, while DestinationMccServiceImplHubInfo registers DestinationMccProvider
        // under StringProvider with this flag true.
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
