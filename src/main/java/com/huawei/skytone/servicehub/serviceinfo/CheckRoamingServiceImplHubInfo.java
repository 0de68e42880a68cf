/*
 * Holds one fixed service descriptor: the constructor fills the four fields inherited from
 * HubServiceInfo with class literals and a flag, reading no runtime state.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.controller.impl.roam.CheckRoamingServiceImpl;
import com.huawei.hms.network.networkkit.api.AuthChecker;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Registers CheckRoamingServiceImpl under its @HubService group AuthChecker.
 */
public class CheckRoamingServiceImplHubInfo extends HubServiceInfo {
    /**
     * 创建默认接口实现
     */
    public CheckRoamingServiceImplHubInfo() {
        // AuthChecker is the group of no other descriptor in this package.
        group = AuthChecker.class;
        impl = CheckRoamingServiceImpl.class;
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
