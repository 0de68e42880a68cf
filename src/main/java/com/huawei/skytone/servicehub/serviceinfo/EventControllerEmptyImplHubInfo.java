/*
 * Describes a service-hub entry that binds EventController to EmptyEventController through the
 * inherited HubServiceInfo fields.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.EmptyEventController;
import com.huawei.hms.network.networkkit.api.EventController;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * EventController 空实现
 */
public class EventControllerEmptyImplHubInfo extends HubServiceInfo {

    /**
     * 默认构造函数，注册 EmptyEventController 实现
     */
    public EventControllerEmptyImplHubInfo() {
        group = EventController.class;
        impl = EmptyEventController.class;
        // Non-singleton, unlike the EventRegistrar, ChinaStartupEvents and
        // EventRegistrationService entries for the same group, which set this flag true.
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
