package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ApiHandler;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.TakeCouponProvider;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * com.huawei.hms.network.networkkit.api.ApiHandler-com.huawei.hms.network.networkkit.api.TakeCouponProvider-HubInfo
 *
 */
public class TakeCouponApiHubInfo extends HubServiceInfo {
    /**
     * Registers TakeCouponProvider under group ApiHandler as a non-singleton entry created by ServiceCreator. No other shown entry
     * uses ApiHandler.
     */
    public TakeCouponApiHubInfo() {
        this.group = ApiHandler.class;
        this.impl = TakeCouponProvider.class;
        this.isSingleton = false;
        this.creator = ServiceCreator.class;
    }
}
