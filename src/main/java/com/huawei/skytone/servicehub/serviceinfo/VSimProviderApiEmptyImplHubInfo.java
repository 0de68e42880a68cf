package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.SkytoneConfigProvider;
import com.huawei.hms.network.networkkit.api.SkytoneConfigProviderEmpty;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * HubInfo for get empty implementation
 *
 */
public class VSimProviderApiEmptyImplHubInfo extends HubServiceInfo {
    /**
     * Constructor
     */
    public VSimProviderApiEmptyImplHubInfo() {
        // Shares the group SkytoneConfigProvider with VSimProviderApiImplHubInfo; this entry registers SkytoneConfigProviderEmpty, built
        // through the ServiceCreator creator, as the empty fallback.
        group = SkytoneConfigProvider.class;
        impl = SkytoneConfigProviderEmpty.class;
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
