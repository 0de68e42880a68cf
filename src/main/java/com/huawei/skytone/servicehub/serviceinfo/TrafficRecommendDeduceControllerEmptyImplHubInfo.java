package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.du2;
import com.huawei.hms.network.networkkit.api.eu2;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * com.huawei.hms.network.networkkit.api.du2-com.huawei.hms.network.networkkit.api.eu2-HubInfo
 *
 */
public class TrafficRecommendDeduceControllerEmptyImplHubInfo extends HubServiceInfo {
    /**
     * Registers eu2 under group du2 as non-singleton. The gu2 entry for the same group is marked
     * singleton.
     */
    public TrafficRecommendDeduceControllerEmptyImplHubInfo() {
        this.group = du2.class;
        this.impl = eu2.class;
        this.isSingleton = false;
        this.creator = ServiceCreator.class;
    }
}
