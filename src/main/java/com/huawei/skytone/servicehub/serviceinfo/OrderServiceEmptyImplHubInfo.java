/*
 * Enters OrderServiceEmptyImpl under OrderService by setting the inherited HubServiceInfo fields
 * in the constructor.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.OrderService;
import com.huawei.hms.network.networkkit.api.OrderServiceEmptyImpl;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Order EmptyOrderService
 */
public class OrderServiceEmptyImplHubInfo extends HubServiceInfo {
    /**
     * Constructor
     */
    public OrderServiceEmptyImplHubInfo() {
        group = OrderService.class;
        impl = OrderServiceEmptyImpl.class;
        isSingleton = false;
        // Uses the generic ServiceCreator, while the OrderServiceImpl entry names its own nested
        // creator.
        creator = ServiceCreator.class;
    }
}
