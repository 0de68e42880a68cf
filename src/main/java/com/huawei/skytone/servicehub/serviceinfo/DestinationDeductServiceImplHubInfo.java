/*
 * Describes a service-hub entry that binds ServiceLookup to DestinationDeductService as a
 * singleton, through the inherited HubServiceInfo fields.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.DestinationDeductService;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.ServiceLookup;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * 目的地推断服务实现
 */
public class DestinationDeductServiceImplHubInfo extends HubServiceInfo {
    public DestinationDeductServiceImplHubInfo() {
        // The empty entry shares this group; it registers DestinationDeductServiceEmptyImpl and
        // sets isSingleton false.
        group = ServiceLookup.class;
        impl = DestinationDeductService.class;
        isSingleton = true;
        creator = ServiceCreator.class;
    }
}
