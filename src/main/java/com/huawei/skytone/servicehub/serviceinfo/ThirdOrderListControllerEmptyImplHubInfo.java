package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.wr2;
import com.huawei.hms.network.networkkit.api.xr2;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * com.huawei.hms.network.networkkit.api.wr2-com.huawei.hms.network.networkkit.api.xr2-HubInfo
 *
 */
public class ThirdOrderListControllerEmptyImplHubInfo extends HubServiceInfo {
    /**
     * Registers xr2 under group wr2. ThirdOrderListControllerImpl shares wr2; both are
     * non-singleton, and neither entry is marked as preferred.
     */
    public ThirdOrderListControllerEmptyImplHubInfo() {
        this.group = wr2.class;
        this.impl = xr2.class;
        this.isSingleton = false;
        this.creator = ServiceCreator.class;
    }
}
