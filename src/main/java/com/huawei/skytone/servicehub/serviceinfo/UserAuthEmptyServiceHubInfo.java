/*
 * Builds a constant descriptor by assigning the inherited group, impl, isSingleton and creator
 * fields in its constructor only.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ConfigService;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.UserAuthEmptyService;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Registers UserAuthEmptyService under its @HubService group ConfigService.
 */
public class UserAuthEmptyServiceHubInfo extends HubServiceInfo {
    /**
     * 创建默认接口实现
     */
    public UserAuthEmptyServiceHubInfo() {
        // ConfigService is the group only here, with UserAuthEmptyService as its implementation.
        group = ConfigService.class;
        impl = UserAuthEmptyService.class;
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
