package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.ApiHandler;
import com.huawei.hms.network.networkkit.api.yq2;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * com.huawei.hms.network.networkkit.api.ApiHandler-com.huawei.hms.network.networkkit.api.yq2-HubInfo
 *
 */
public class TakeCouponApiHubInfo extends HubServiceInfo {
    /**
     * Registers yq2 under group ApiHandler as a non-singleton entry created by ServiceCreator. No other shown entry
     * uses ApiHandler.
     */
    public TakeCouponApiHubInfo() {
        this.group = ApiHandler.class;
        this.impl = yq2.class;
        this.isSingleton = false;
        this.creator = ServiceCreator.class;
    }
}
