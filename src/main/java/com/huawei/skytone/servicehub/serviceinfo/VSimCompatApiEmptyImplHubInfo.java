package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.EmptyVSimCompatApiImpl;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.SupportedTypeFilter;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * HubInfo for get empty implementation
 *
 */
public class VSimCompatApiEmptyImplHubInfo extends HubServiceInfo {
    /**
     * Constructor
     */
    public VSimCompatApiEmptyImplHubInfo() {
        // Shares the group SupportedTypeFilter with VSimCompatApiImplHubInfo; this entry registers EmptyVSimCompatApiImpl, built
        // through the ServiceCreator creator, as the empty fallback.
        group = SupportedTypeFilter.class;
        impl = EmptyVSimCompatApiImpl.class;
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
