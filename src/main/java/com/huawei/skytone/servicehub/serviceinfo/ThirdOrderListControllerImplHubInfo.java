/*
 * Declares a hub registration whose constructor ties ThirdOrderListControllerImpl to the
 * ThirdOrderManager group, beside the EmptyThirdOrderListController entry.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.controller.impl.order.ThirdOrderListControllerImpl;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.ThirdOrderManager;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * wr2-com.huawei.hiskytone.controller.impl.order.ThirdOrderListControllerImpl-HubInfo
 *
 */
public class ThirdOrderListControllerImplHubInfo extends HubServiceInfo {
    public ThirdOrderListControllerImplHubInfo() {
        this.group = ThirdOrderManager.class;
        this.impl = ThirdOrderListControllerImpl.class;
        // Left false, so neither ThirdOrderManager entry is marked singleton; both use
        // ServiceCreator.
        this.isSingleton = false;
        this.creator = ServiceCreator.class;
    }
}
