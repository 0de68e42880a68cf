/*
 * Enters EmptyOrderConfirmController under the AccountService group by setting the inherited
 * HubServiceInfo fields in the constructor.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.AccountService;
import com.huawei.hms.network.networkkit.api.EmptyOrderConfirmController;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Category non Variable Life discount Electricity Supplier Service EmptyOrderConfirm Controller
 */
public class OrderConfirmControllerEmptyImplHubInfo extends HubServiceInfo {
    /**
     * Constructor
     */
    public OrderConfirmControllerEmptyImplHubInfo() {
        group = AccountService.class;
        impl = EmptyOrderConfirmController.class;
        // Non-singleton, whereas OrderConfirmControllerImpl, the other AccountService entry, is
        // marked singleton; both use ServiceCreator.
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
