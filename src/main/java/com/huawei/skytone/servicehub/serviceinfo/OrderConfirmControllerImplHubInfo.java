/*
 * Places OrderConfirmControllerImpl under AccountService as a singleton created by ServiceCreator,
 * via the inherited HubServiceInfo fields.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.controller.impl.orderconfirm.OrderConfirmControllerImpl;
import com.huawei.hms.network.networkkit.api.AccountService;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Non Variable Life discount Controller OrderConfirmController
 */
public class OrderConfirmControllerImplHubInfo extends HubServiceInfo {
    /**
     * Constructor
     */
    public OrderConfirmControllerImplHubInfo() {
        group = AccountService.class;
        impl = OrderConfirmControllerImpl.class;
        // EmptyOrderConfirmController shares this group with the flag false, so only the impl and
        // this flag differ.
        isSingleton = true;
        creator = ServiceCreator.class;
    }
}
