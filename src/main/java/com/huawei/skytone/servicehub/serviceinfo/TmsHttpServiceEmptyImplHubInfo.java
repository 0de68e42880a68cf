package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.EmptyTmsHttpService;
import com.huawei.hms.network.networkkit.api.MessageRequestService;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * rt2-st2-HubInfo
 *
 */
public class TmsHttpServiceEmptyImplHubInfo extends HubServiceInfo {
    /**
     * Registers st2 under group rt2. TmsHttpService also registers under rt2, and both entries use
     * ServiceCreator with isSingleton false.
     */
    public TmsHttpServiceEmptyImplHubInfo() {
        this.group = MessageRequestService.class;
        this.impl = EmptyTmsHttpService.class;
        this.isSingleton = false;
        this.creator = ServiceCreator.class;
    }
}
