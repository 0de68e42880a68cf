package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.api.controller.entrance.EntranceHandler;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.SkyToneVSimInitHandler;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * EntranceHandler-com.huawei.hms.network.networkkit.api.SkyToneVSimInitHandler-HubInfo
 *
 */
public class SkyToneVSimInitHandlerHubInfo extends HubServiceInfo {
    /**
     * Adds SkyToneVSimInitHandler to the EntranceHandler group. It is non-singleton and created through ServiceCreator, like the
     * sibling handler registrations.
     */
    public SkyToneVSimInitHandlerHubInfo() {
        this.group = EntranceHandler.class;
        this.impl = SkyToneVSimInitHandler.class;
        this.isSingleton = false;
        this.creator = ServiceCreator.class;
    }
}
