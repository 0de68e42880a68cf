/*
 * Places OrderServiceImpl under OrderService, non-singleton, through the inherited HubServiceInfo
 * fields.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.controller.impl.order.OrderServiceImpl;
import com.huawei.hms.network.networkkit.api.OrderService;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Order OrderService
 */
public class OrderServiceImplHubInfo extends HubServiceInfo {
    /**
     * Constructor
     */
    public OrderServiceImplHubInfo() {
        group = OrderService.class;
        impl = OrderServiceImpl.class;
        isSingleton = false;
        // Creation goes through the creator nested in OrderServiceImpl, so ServiceCreator is not
        // imported here.
        creator = OrderServiceImpl.OrderServiceCreator.class;
    }
}
