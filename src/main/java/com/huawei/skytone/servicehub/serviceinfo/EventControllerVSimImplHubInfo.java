/*
 * Describes a service-hub entry that binds EventController to EventRegistrationService as a
 * singleton, through the inherited HubServiceInfo fields.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.EventController;
import com.huawei.hms.network.networkkit.api.EventRegistrationService;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * 能调用VSim时的 EventController 实现
 */
public class EventControllerVSimImplHubInfo extends HubServiceInfo {

    /**
     * 默认构造函数，注册 EventRegistrationService 实现
     */
    public EventControllerVSimImplHubInfo() {
        group = EventController.class;
        // Same group as the NoVSim, AllVSim and empty EventController entries, which register
        // ChinaStartupEvents, EventRegistrar and EmptyEventController.
        impl = EventRegistrationService.class;
        isSingleton = true;
        creator = ServiceCreator.class;
    }
}
