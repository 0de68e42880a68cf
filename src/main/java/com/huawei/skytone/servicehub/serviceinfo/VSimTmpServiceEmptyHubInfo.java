package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.a93;
import com.huawei.hms.network.networkkit.api.b93;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * HubInfo for get empty implementation
 *
 */
public class VSimTmpServiceEmptyHubInfo extends HubServiceInfo {
    /**
     * Constructor
     */
    public VSimTmpServiceEmptyHubInfo() {
        // Shares the group a93 with VSimTmpServiceImplHubInfo; this entry registers b93 through
        // ServiceCreator as the empty fallback.
        group = a93.class;
        impl = b93.class;
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
