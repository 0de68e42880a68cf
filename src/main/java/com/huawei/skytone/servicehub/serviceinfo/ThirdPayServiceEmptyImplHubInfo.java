package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.PayFlowService;
import com.huawei.hms.network.networkkit.api.ThirdPayServiceEmptyImpl;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * PayFlowService-com.huawei.hms.network.networkkit.api.ThirdPayServiceEmptyImpl-HubInfo
 *
 */
public class ThirdPayServiceEmptyImplHubInfo extends HubServiceInfo {
    /**
     * Registers ThirdPayServiceEmptyImpl under group PayFlowService as non-singleton.
     * ThirdPayServiceImpl registers for it too, and that entry is singleton.
     */
    public ThirdPayServiceEmptyImplHubInfo() {
        this.group = PayFlowService.class;
        this.impl = ThirdPayServiceEmptyImpl.class;
        this.isSingleton = false;
        this.creator = ServiceCreator.class;
    }
}
