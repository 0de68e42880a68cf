/*
 * Sets the four inherited HubServiceInfo fields from fixed class literals in its constructor, so
 * every instance carries identical values.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.repositories.memory.TravelCoverageService;
import com.huawei.hms.network.networkkit.api.EmptyLocateMccController;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Registers EmptyLocateMccController under its @HubService group TravelCoverageService.
 */
public class EmptyLocateMccControllerHubInfo extends HubServiceInfo {
    /**
     * 创建默认接口实现
     */
    public EmptyLocateMccControllerHubInfo() {
        // TravelCoverageService, imported from the repositories.memory package, is the group here
        // and in no other descriptor.
        group = TravelCoverageService.class;
        impl = EmptyLocateMccController.class;
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
