/*
 * Enters EmptyPermissionService under PermissionService by setting the inherited HubServiceInfo
 * fields when the object is constructed.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.EmptyPermissionService;
import com.huawei.hms.network.networkkit.api.PermissionService;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Supervision request permission model information provider interface EmptyPermissionService
 */
public class PermissionServiceEmptyImplHubInfo extends HubServiceInfo {
    /**
     * Constructor
     */
    public PermissionServiceEmptyImplHubInfo() {
        group = PermissionService.class;
        // PermissionServiceImpl uses the same group, singleton flag and creator, so this impl
        // class is the only difference.
        impl = EmptyPermissionService.class;
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
