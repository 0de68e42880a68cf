/*
 * Describes a service-hub entry that binds EventController to EventRegistrar as a singleton,
 * through the inherited HubServiceInfo fields.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.EventController;
import com.huawei.hms.network.networkkit.api.EventRegistrar;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * EventController 全VSim实现
 */
public class EventControllerAllVSimImplHubInfo extends HubServiceInfo {

    /**
     * 默认构造函数，注册 EventRegistrar 实现
     */
    public EventControllerAllVSimImplHubInfo() {
        group = EventController.class;
        // EventController is also the group of the empty, NoVSim and VSim entries, and all of them
        // except the empty one are singletons.
        impl = EventRegistrar.class;
        isSingleton = true;
        creator = ServiceCreator.class;
    }
}
