/*
 * Declares a hub registration whose constructor lists EmptyThirdOrderListController under
 * ThirdOrderManager, the group ThirdOrderListControllerImplHubInfo also fills.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.EmptyThirdOrderListController;
import com.huawei.hms.network.networkkit.api.ThirdOrderManager;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * wr2-xr2-HubInfo
 *
 */
public class ThirdOrderListControllerEmptyImplHubInfo extends HubServiceInfo {
    public ThirdOrderListControllerEmptyImplHubInfo() {
        this.group = ThirdOrderManager.class;
        this.impl = EmptyThirdOrderListController.class;
        // Non-singleton via ServiceCreator, the same as the ThirdOrderListControllerImpl entry for
        // this group.
        this.isSingleton = false;
        this.creator = ServiceCreator.class;
    }
}
