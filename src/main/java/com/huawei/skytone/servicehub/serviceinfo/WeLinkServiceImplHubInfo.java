/*
 * Registers WeLinkServiceImpl under the W3AccountManager group, which
 * WeLinkServiceEmptyImplHubInfo also fills with EmptyWeLinkService.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.wlapi.WeLinkServiceImpl;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.W3AccountManager;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * HubInfo for get implementation
 *
 */
public class WeLinkServiceImplHubInfo extends HubServiceInfo {
    /**
     * Constructor
     */
    public WeLinkServiceImplHubInfo() {
        group = W3AccountManager.class;
        impl = WeLinkServiceImpl.class;
        // Unlike the empty entry for this group, which sets isSingleton false, this one is a
        // singleton.
        isSingleton = true;
        creator = ServiceCreator.class;
    }
}
