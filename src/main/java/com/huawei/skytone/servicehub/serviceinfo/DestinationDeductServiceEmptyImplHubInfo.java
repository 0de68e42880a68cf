/*
 * Describes a service-hub entry that binds ServiceLookup to DestinationDeductServiceEmptyImpl
 * through the inherited HubServiceInfo fields.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.DestinationDeductServiceEmptyImpl;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.ServiceLookup;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * 目的地推断服务空实现
 */
public class DestinationDeductServiceEmptyImplHubInfo extends HubServiceInfo {
    public DestinationDeductServiceEmptyImplHubInfo() {
        group = ServiceLookup.class;
        impl = DestinationDeductServiceEmptyImpl.class;
        // Non-singleton, while DestinationDeductServiceImplHubInfo registers
        // DestinationDeductService for the same ServiceLookup group with this flag true.
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
