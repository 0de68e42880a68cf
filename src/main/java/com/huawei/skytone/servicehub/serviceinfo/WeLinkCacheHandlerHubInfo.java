/*
 * Registers WeLinkCacheHandler with the service hub under the EntranceHandler group, built through
 * ServiceCreator and not marked as a singleton.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.api.controller.entrance.EntranceHandler;
import com.huawei.hiskytone.controller.impl.entrance.handler.WeLinkCacheHandler;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * app entrance service hub
 *
 */
public class WeLinkCacheHandlerHubInfo extends HubServiceInfo {
    /**
     * Constructor
     */
    public WeLinkCacheHandlerHubInfo() {
        // group is the type this entry is registered under; impl is the concrete class the creator
        // builds.
        group = EntranceHandler.class;
        impl = WeLinkCacheHandler.class;
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
