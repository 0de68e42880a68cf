package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.api.empty.service.EmptyUserAuthService;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.UserAuthService;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * com.huawei.hms.network.networkkit.api.UserAuthService-com.huawei.hiskytone.api.empty.service.EmptyUserAuthService-HubInfo
 *
 */
public class UserAuthServiceEmptyImplHubInfo extends HubServiceInfo {
    /**
     * Registers EmptyUserAuthService under group UserAuthService. UserAuthServiceImpl registers for UserAuthService too,
     * and both entries are non-singleton with the ServiceCreator creator.
     */
    public UserAuthServiceEmptyImplHubInfo() {
        this.group = UserAuthService.class;
        this.impl = EmptyUserAuthService.class;
        this.isSingleton = false;
        this.creator = ServiceCreator.class;
    }
}
