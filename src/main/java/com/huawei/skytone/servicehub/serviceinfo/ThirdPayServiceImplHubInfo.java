package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.PayFlowService;
import com.huawei.oversea.pay.impl.ThirdPayServiceImpl;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * PayFlowService-com.huawei.oversea.pay.impl.ThirdPayServiceImpl-HubInfo
 *
 */
public class ThirdPayServiceImplHubInfo extends HubServiceInfo {
    /**
     * Registers ThirdPayServiceImpl under PayFlowService with isSingleton true. The
     * ThirdPayServiceEmptyImpl entry for the same group stays non-singleton.
     */
    public ThirdPayServiceImplHubInfo() {
        this.group = PayFlowService.class;
        this.impl = ThirdPayServiceImpl.class;
        this.isSingleton = true;
        this.creator = ServiceCreator.class;
    }
}
