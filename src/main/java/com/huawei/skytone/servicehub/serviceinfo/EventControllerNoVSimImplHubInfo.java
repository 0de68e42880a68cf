/*
 * Describes a service-hub entry that binds EventController to ChinaStartupEvents as a singleton,
 * through the inherited HubServiceInfo fields.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ChinaStartupEvents;
import com.huawei.hms.network.networkkit.api.EventController;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * 不能调用VSim时的 EventController 实现
 */
public class EventControllerNoVSimImplHubInfo extends HubServiceInfo {

    /**
     * 默认构造函数，注册 ChinaStartupEvents 实现
     */
    public EventControllerNoVSimImplHubInfo() {
        group = EventController.class;
        // The group is shared with the VSim, AllVSim and empty EventController entries; this
        // variant supplies ChinaStartupEvents as the implementation.
        impl = ChinaStartupEvents.class;
        isSingleton = true;
        creator = ServiceCreator.class;
    }
}
