/*
 * Places PermissionServiceImpl under PermissionService, non-singleton and created by
 * ServiceCreator, via the inherited HubServiceInfo fields.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.permission.PermissionServiceImpl;
import com.huawei.hms.network.networkkit.api.PermissionService;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Solve the interface service entity PermissionServiceImpl
 */
public class PermissionServiceImplHubInfo extends HubServiceInfo {
    /**
     * Constructor
     */
    public PermissionServiceImplHubInfo() {
        group = PermissionService.class;
        impl = PermissionServiceImpl.class;
        // Left false here even for the non-empty implementation, matching EmptyPermissionService
        // in the same group.
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
