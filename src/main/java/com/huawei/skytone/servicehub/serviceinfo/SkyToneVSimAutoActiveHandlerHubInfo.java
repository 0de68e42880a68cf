package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.api.controller.entrance.EntranceHandler;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.VSimAutoActiveEntranceHandler;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * EntranceHandler-com.huawei.hms.network.networkkit.api.VSimAutoActiveEntranceHandler-HubInfo
 */
public class SkyToneVSimAutoActiveHandlerHubInfo extends HubServiceInfo {
    /**
     * Adds VSimAutoActiveEntranceHandler to the EntranceHandler group. It is non-singleton and created through ServiceCreator, matching
     * the other EntranceHandler entries.
     */
    public SkyToneVSimAutoActiveHandlerHubInfo() {
        this.group = EntranceHandler.class;
        this.impl = VSimAutoActiveEntranceHandler.class;
        this.isSingleton = false;
        this.creator = ServiceCreator.class;
    }
}
