package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.du2;
import com.huawei.hms.network.networkkit.api.gu2;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * com.huawei.hms.network.networkkit.api.du2-com.huawei.hms.network.networkkit.api.gu2-HubInfo
 *
 */
public class TrafficRecommendDeduceControllerImplHubInfo extends HubServiceInfo {
    /**
     * Registers gu2 under du2 with isSingleton true. It shares the group with eu2, which is
     * registered as non-singleton.
     */
    public TrafficRecommendDeduceControllerImplHubInfo() {
        this.group = du2.class;
        this.impl = gu2.class;
        this.isSingleton = true;
        this.creator = ServiceCreator.class;
    }
}
