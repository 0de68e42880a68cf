package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.userauth.UserAuthServiceImpl;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.UserAuthService;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * com.huawei.hms.network.networkkit.api.UserAuthService-com.huawei.hiskytone.userauth.UserAuthServiceImpl-HubInfo
 *
 */
public class UserAuthServiceImplHubInfo extends HubServiceInfo {
    /**
     * Registers UserAuthServiceImpl under UserAuthService next to EmptyUserAuthService. Unlike other impl
     * entries here, it is not marked singleton.
     */
    public UserAuthServiceImplHubInfo() {
        this.group = UserAuthService.class;
        this.impl = UserAuthServiceImpl.class;
        this.isSingleton = false;
        this.creator = ServiceCreator.class;
    }
}
