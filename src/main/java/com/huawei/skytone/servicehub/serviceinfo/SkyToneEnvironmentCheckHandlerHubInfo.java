package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.api.controller.entrance.EntranceHandler;
import com.huawei.hiskytone.entrance.handler.AppEnvironmentCheckHandler;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * EntranceHandler-AppEnvironmentCheckHandler-HubInfo
 *
 */
public class SkyToneEnvironmentCheckHandlerHubInfo extends HubServiceInfo {
    /**
     * Adds AppEnvironmentCheckHandler to the EntranceHandler group. Several handler HubInfo
     * classes share that group, each registering its own non-singleton impl through ServiceCreator.
     */
    public SkyToneEnvironmentCheckHandlerHubInfo() {
        this.group = EntranceHandler.class;
        this.impl = AppEnvironmentCheckHandler.class;
        this.isSingleton = false;
        this.creator = ServiceCreator.class;
    }
}
