package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.api.empty.service.EmptyUserAuthService;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.f33;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * com.huawei.hms.network.networkkit.api.f33-com.huawei.hiskytone.api.empty.service.EmptyUserAuthService-HubInfo
 *
 */
public class UserAuthServiceEmptyImplHubInfo extends HubServiceInfo {
    /**
     * Registers EmptyUserAuthService under group f33. UserAuthServiceImpl registers for f33 too,
     * and both entries are non-singleton with the ServiceCreator creator.
     */
    public UserAuthServiceEmptyImplHubInfo() {
        this.group = f33.class;
        this.impl = EmptyUserAuthService.class;
        this.isSingleton = false;
        this.creator = ServiceCreator.class;
    }
}
