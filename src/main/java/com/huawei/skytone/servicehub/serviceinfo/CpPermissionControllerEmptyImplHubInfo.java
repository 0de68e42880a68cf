/*
 * Describes a service-hub entry that binds HandoverListener to CpPermissionControllerEmptyImpl
 * through the inherited HubServiceInfo fields, which the constructor sets.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.CpPermissionControllerEmptyImpl;
import com.huawei.hms.network.networkkit.api.HandoverListener;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * CpPermissionController空实现
 */
public class CpPermissionControllerEmptyImplHubInfo extends HubServiceInfo {
    public CpPermissionControllerEmptyImplHubInfo() {
        group = HandoverListener.class;
        impl = CpPermissionControllerEmptyImpl.class;
        // Non-singleton, while CpPermissionControllerImplHubInfo registers
        // CpPermissionControllerImpl for the same HandoverListener group as a singleton.
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
