package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.ucs.UcsService;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.UcsCredentialService;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * com.huawei.hms.network.networkkit.api.UcsCredentialService-com.huawei.hiskytone.ucs.UcsService-HubInfo
 *
 */
public class UcsServiceImplHubInfo extends HubServiceInfo {
    /**
     * Registers UcsService under group UcsCredentialService alongside UcsServiceEmptyImpl. This
     * entry is also non-singleton and created by ServiceCreator.
     */
    public UcsServiceImplHubInfo() {
        this.group = UcsCredentialService.class;
        this.impl = UcsService.class;
        this.isSingleton = false;
        this.creator = ServiceCreator.class;
    }
}
