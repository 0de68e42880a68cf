/*
 * Builds a constant descriptor: its constructor writes the group, implementation, singleton flag
 * and creator into the inherited HubServiceInfo fields.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ConnectionController;
import com.huawei.hms.network.networkkit.api.DefaultConnectionService;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Registers DefaultConnectionService under its @HubService group ConnectionController.
 */
public class DefaultConnectionServiceHubInfo extends HubServiceInfo {
    /**
     * 创建默认接口实现
     */
    public DefaultConnectionServiceHubInfo() {
        // ConnectionController appears as a group only in this descriptor within the package.
        group = ConnectionController.class;
        impl = DefaultConnectionService.class;
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
