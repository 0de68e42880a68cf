package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.cz2;
import com.huawei.hms.network.networkkit.api.hz2;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * com.huawei.hms.network.networkkit.api.hz2-com.huawei.hms.network.networkkit.api.cz2-HubInfo
 *
 */
public class UcsEmptyImplHubInfo extends HubServiceInfo {
    /**
     * Registers cz2 under group hz2. UcsService shares hz2, and both entries are non-singleton
     * with the ServiceCreator creator.
     */
    public UcsEmptyImplHubInfo() {
        this.group = hz2.class;
        this.impl = cz2.class;
        this.isSingleton = false;
        this.creator = ServiceCreator.class;
    }
}
