package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.api.controller.entrance.EntranceHandler;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.bl2;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * EntranceHandler-com.huawei.hms.network.networkkit.api.bl2-HubInfo
 *
 */
public class SkyToneVSimInitHandlerHubInfo extends HubServiceInfo {
    /**
     * Adds bl2 to the EntranceHandler group. It is non-singleton and created through ServiceCreator, like the
     * sibling handler registrations.
     */
    public SkyToneVSimInitHandlerHubInfo() {
        this.group = EntranceHandler.class;
        this.impl = bl2.class;
        this.isSingleton = false;
        this.creator = ServiceCreator.class;
    }
}
