/*
 * Declares a hub registration record; its constructor assigns the four inherited fields, pairing
 * TrafficRecommendDeduceControllerEmptyImpl with the TrafficRecommendDeduceController group.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.TrafficRecommendDeduceController;
import com.huawei.hms.network.networkkit.api.TrafficRecommendDeduceControllerEmptyImpl;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * com.huawei.hms.network.networkkit.api.TrafficRecommendDeduceController-com.huawei.hms.network.networkkit.api.TrafficRecommendDeduceControllerEmptyImpl-HubInfo
 *
 */
public class TrafficRecommendDeduceControllerEmptyImplHubInfo extends HubServiceInfo {
    /**
     * Registers TrafficRecommendDeduceControllerEmptyImpl under group TrafficRecommendDeduceController as non-singleton. The gu2 entry for the same group is marked
     * singleton.
     */
    public TrafficRecommendDeduceControllerEmptyImplHubInfo() {
        // TrafficRecommendDeduceControllerImplHubInfo registers TrafficRecommendDeduceImpl under
        // this same group.
        this.group = TrafficRecommendDeduceController.class;
        this.impl = TrafficRecommendDeduceControllerEmptyImpl.class;
        // This singleton flag and the impl class are the only fields that differ from the
        // TrafficRecommendDeduceImpl entry, which sets true; both use ServiceCreator.
        this.isSingleton = false;
        this.creator = ServiceCreator.class;
    }
}
