/*
 * Declares a hub registration whose constructor lists VSimNetworkPolicyHandler under
 * EntranceHandler, the group that AppEnvironmentCheckHandler, UpdateCheckHandler,
 * VSimAutoActiveEntranceHandler and SkyToneVSimInitHandler also register under.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.api.controller.entrance.EntranceHandler;
import com.huawei.hiskytone.entrance.handler.VSimNetworkPolicyHandler;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * EntranceHandler-VSimNetworkPolicyHandler-HubInfo
 *
 */
public class SkyToneVSimNetworkPolicyHandlerHubInfo extends HubServiceInfo {
    public SkyToneVSimNetworkPolicyHandlerHubInfo() {
        this.group = EntranceHandler.class;
        this.impl = VSimNetworkPolicyHandler.class;
        // Non-singleton and created by ServiceCreator, the same settings every EntranceHandler
        // entry here uses.
        this.isSingleton = false;
        this.creator = ServiceCreator.class;
    }
}
