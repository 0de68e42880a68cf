/*
 * Enters EmptyMiddlePlatformHttpService under the EventReporter group by setting the inherited
 * HubServiceInfo fields when constructed.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.api.empty.service.EmptyMiddlePlatformHttpService;
import com.huawei.hms.network.networkkit.api.EventReporter;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Summarize the server logic EmptyMiddlePlatformHttpService
 */
public class MiddlePlatformHttpServiceEmptyImplHubInfo extends HubServiceInfo {
    /**
     * Constructor
     */
    public MiddlePlatformHttpServiceEmptyImplHubInfo() {
        group = EventReporter.class;
        impl = EmptyMiddlePlatformHttpService.class;
        // Left non-singleton, whereas the MiddlePlatformService entry under the same EventReporter
        // group is a singleton.
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
