/*
 * Describes a service-hub entry that binds HandoverListener to CpPermissionControllerImpl, filling
 * the inherited HubServiceInfo fields on construction.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.CpPermissionControllerImpl;
import com.huawei.hms.network.networkkit.api.HandoverListener;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

public class CpPermissionControllerImplHubInfo extends HubServiceInfo {
    /**
     * CpPermissionController
     */
    public CpPermissionControllerImplHubInfo() {
        group = HandoverListener.class;
        impl = CpPermissionControllerImpl.class;
        // Singleton, differing from the empty HandoverListener entry, which sets this flag to
        // false.
        isSingleton = true;
        creator = ServiceCreator.class;
    }
}
