/*
 * Enters OrderChannelSaveHandler under EntranceHandler, non-singleton and created by
 * ServiceCreator, by setting inherited HubServiceInfo fields.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.api.controller.entrance.EntranceHandler;
import com.huawei.hms.network.networkkit.api.OrderChannelSaveHandler;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * User purchase channel saves an adapter OrderChannelSaveHandler
 */
public class OrderChannelSaveHandlerHubInfo extends HubServiceInfo {
    /**
     * Takes no arguments, so every instance of this class describes the same EntranceHandler
     * registration.
     */
    public OrderChannelSaveHandlerHubInfo() {
        group = EntranceHandler.class;
        impl = OrderChannelSaveHandler.class;
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
