package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.http.tms.TmsHttpService;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.MessageRequestService;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * rt2-com.huawei.hiskytone.http.tms.TmsHttpService-HubInfo
 *
 */
public class TmsHttpServiceImplHubInfo extends HubServiceInfo {
    /**
     * Registers TmsHttpService under group rt2 next to st2. Both rt2 entries are non-singleton and
     * built through ServiceCreator.
     */
    public TmsHttpServiceImplHubInfo() {
        this.group = MessageRequestService.class;
        this.impl = TmsHttpService.class;
        this.isSingleton = false;
        this.creator = ServiceCreator.class;
    }
}
