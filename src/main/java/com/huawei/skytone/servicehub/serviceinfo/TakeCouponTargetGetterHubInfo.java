package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.br2;
import com.huawei.hms.network.networkkit.api.ex;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * com.huawei.hms.network.networkkit.api.ex-com.huawei.hms.network.networkkit.api.br2-HubInfo
 *
 */
public class TakeCouponTargetGetterHubInfo extends HubServiceInfo {
    /**
     * Registers br2 under group ex. UserAuthTargetGetterHubInfo also registers z33 under ex, so ex
     * holds multiple impls.
     */
    public TakeCouponTargetGetterHubInfo() {
        this.group = ex.class;
        this.impl = br2.class;
        this.isSingleton = false;
        this.creator = ServiceCreator.class;
    }
}
