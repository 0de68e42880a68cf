package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.br2;
import com.huawei.hms.network.networkkit.api.TypedFactory;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * com.huawei.hms.network.networkkit.api.TypedFactory-com.huawei.hms.network.networkkit.api.br2-HubInfo
 *
 */
public class TakeCouponTargetGetterHubInfo extends HubServiceInfo {
    /**
     * Registers br2 under group TypedFactory. UserAuthTargetGetterHubInfo also registers z33 under TypedFactory, so TypedFactory
     * holds multiple impls.
     */
    public TakeCouponTargetGetterHubInfo() {
        this.group = TypedFactory.class;
        this.impl = br2.class;
        this.isSingleton = false;
        this.creator = ServiceCreator.class;
    }
}
