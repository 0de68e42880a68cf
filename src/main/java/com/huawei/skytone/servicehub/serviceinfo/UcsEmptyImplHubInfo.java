package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.UcsCredentialService;
import com.huawei.hms.network.networkkit.api.UcsServiceEmptyImpl;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * com.huawei.hms.network.networkkit.api.UcsCredentialService-com.huawei.hms.network.networkkit.api.UcsServiceEmptyImpl-HubInfo
 *
 */
public class UcsEmptyImplHubInfo extends HubServiceInfo {
    /**
     * Registers UcsServiceEmptyImpl under group UcsCredentialService. UcsService shares
     * UcsCredentialService, and both entries are non-singleton with the ServiceCreator creator.
     */
    public UcsEmptyImplHubInfo() {
        this.group = UcsCredentialService.class;
        this.impl = UcsServiceEmptyImpl.class;
        this.isSingleton = false;
        this.creator = ServiceCreator.class;
    }
}
