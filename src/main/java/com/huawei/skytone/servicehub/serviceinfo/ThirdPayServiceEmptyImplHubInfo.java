package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.ns2;
import com.huawei.hms.network.networkkit.api.PayFlowService;
import com.huawei.hms.network.networkkit.api.os2;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * ns2-com.huawei.hms.network.networkkit.api.os2-HubInfo
 *
 */
public class ThirdPayServiceEmptyImplHubInfo extends HubServiceInfo {
    /**
     * Registers os2 under group ns2 as non-singleton. ThirdPayServiceImpl registers for ns2 too,
     * and that entry is singleton.
     */
    public ThirdPayServiceEmptyImplHubInfo() {
        this.group = PayFlowService.class;
        this.impl = os2.class;
        this.isSingleton = false;
        this.creator = ServiceCreator.class;
    }
}
