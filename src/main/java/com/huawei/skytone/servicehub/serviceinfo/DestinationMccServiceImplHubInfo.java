/*
 * Describes a service-hub entry that binds StringProvider to DestinationMccProvider as a
 * singleton, through the inherited HubServiceInfo fields.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.DestinationMccProvider;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.StringProvider;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

public class DestinationMccServiceImplHubInfo extends HubServiceInfo {
    /**
     * 目的地Mcc服务实现
     */
    public DestinationMccServiceImplHubInfo() {
        group = StringProvider.class;
        // The empty entry for StringProvider registers EmptyDestinationMccService instead and
        // leaves isSingleton false.
        impl = DestinationMccProvider.class;
        isSingleton = true;
        creator = ServiceCreator.class;
    }
}
