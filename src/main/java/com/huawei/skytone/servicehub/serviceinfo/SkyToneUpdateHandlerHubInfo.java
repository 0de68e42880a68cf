package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.api.controller.entrance.EntranceHandler;
import com.huawei.hiskytone.entrance.handler.UpdateCheckHandler;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * EntranceHandler-UpdateCheckHandler-HubInfo
 *
 */
public class SkyToneUpdateHandlerHubInfo extends HubServiceInfo {
    /**
     * Adds UpdateCheckHandler to the EntranceHandler group as another non-singleton entry, created
     * by ServiceCreator like the other handler registrations.
     */
    public SkyToneUpdateHandlerHubInfo() {
        this.group = EntranceHandler.class;
        this.impl = UpdateCheckHandler.class;
        this.isSingleton = false;
        this.creator = ServiceCreator.class;
    }
}
