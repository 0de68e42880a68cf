package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.cz2;
import com.huawei.hms.network.networkkit.api.UcsCredentialService;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * com.huawei.hms.network.networkkit.api.UcsCredentialService-com.huawei.hms.network.networkkit.api.cz2-HubInfo
 *
 */
public class UcsEmptyImplHubInfo extends HubServiceInfo {
    /**
     * Registers cz2 under group UcsCredentialService. UcsService shares UcsCredentialService, and
     * both entries are non-singleton with the ServiceCreator creator.
     */
    public UcsEmptyImplHubInfo() {
        this.group = UcsCredentialService.class;
        this.impl = cz2.class;
        this.isSingleton = false;
        this.creator = ServiceCreator.class;
    }
}
