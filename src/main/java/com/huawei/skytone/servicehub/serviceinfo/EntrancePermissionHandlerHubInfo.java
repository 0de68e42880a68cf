/*
 * Describes a service-hub entry that binds EntranceHandler to PermissionHandler as a
 * non-singleton, through the inherited HubServiceInfo fields.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.api.controller.entrance.EntranceHandler;
import com.huawei.hiskytone.entrance.handler.PermissionHandler;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * 入口权限处理器
 */
public class EntrancePermissionHandlerHubInfo extends HubServiceInfo {
    public EntrancePermissionHandlerHubInfo() {
        // The group interface comes from the hiskytone entrance controller api, and the
        // implementation comes from the entrance handler package.
        group = EntranceHandler.class;
        impl = PermissionHandler.class;
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
