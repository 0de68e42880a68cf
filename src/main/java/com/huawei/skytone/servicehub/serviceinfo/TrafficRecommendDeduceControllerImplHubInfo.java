package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.TrafficRecommendDeduceController;
import com.huawei.hms.network.networkkit.api.TrafficRecommendDeduceImpl;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * com.huawei.hms.network.networkkit.api.TrafficRecommendDeduceController-com.huawei.hms.network.networkkit.api.TrafficRecommendDeduceImpl-HubInfo
 *
 */
public class TrafficRecommendDeduceControllerImplHubInfo extends HubServiceInfo {
    /**
     * Registers TrafficRecommendDeduceImpl under TrafficRecommendDeduceController with isSingleton true. It shares the group with eu2, which is
     * registered as non-singleton.
     */
    public TrafficRecommendDeduceControllerImplHubInfo() {
        this.group = TrafficRecommendDeduceController.class;
        this.impl = TrafficRecommendDeduceImpl.class;
        this.isSingleton = true;
        this.creator = ServiceCreator.class;
    }
}
