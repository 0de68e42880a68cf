package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.EmptyWeLinkService;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.W3AccountManager;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * HubInfo for get empty implementation
 *
 */
public class WeLinkServiceEmptyImplHubInfo extends HubServiceInfo {
    /**
     * Constructor
     */
    public WeLinkServiceEmptyImplHubInfo() {
        // Shares the group xb3 with WeLinkServiceImplHubInfo; this entry registers EmptyWeLinkService through ServiceCreator
        // as the empty fallback.
        group = W3AccountManager.class;
        impl = EmptyWeLinkService.class;
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
