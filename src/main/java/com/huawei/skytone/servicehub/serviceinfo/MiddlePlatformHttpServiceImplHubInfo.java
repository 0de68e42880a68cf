/*
 * Places MiddlePlatformService under EventReporter as a singleton built by ServiceCreator, set
 * through the inherited HubServiceInfo fields.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.http.middleplatform.MiddlePlatformService;
import com.huawei.hms.network.networkkit.api.EventReporter;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Middle-station interface service logic MiddlePlatformHttpService
 */
public class MiddlePlatformHttpServiceImplHubInfo extends HubServiceInfo {
    /**
     * Constructor
     */
    public MiddlePlatformHttpServiceImplHubInfo() {
        group = EventReporter.class;
        impl = MiddlePlatformService.class;
        // Differs from the EmptyMiddlePlatformHttpService entry of this group, which is left
        // non-singleton.
        isSingleton = true;
        creator = ServiceCreator.class;
    }
}
