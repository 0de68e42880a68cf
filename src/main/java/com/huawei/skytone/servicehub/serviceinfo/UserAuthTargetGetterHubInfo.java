package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.TypedFactory;
import com.huawei.hms.network.networkkit.api.UserAuthTargetGetter2;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * com.huawei.hms.network.networkkit.api.TypedFactory-com.huawei.hms.network.networkkit.api.UserAuthTargetGetter2-HubInfo
 *
 */
public class UserAuthTargetGetterHubInfo extends HubServiceInfo {
    /**
     * Registers UserAuthTargetGetter2 under group TypedFactory, shared with br2 from TakeCouponTargetGetterHubInfo. Both TypedFactory
     * entries are non-singleton and built by ServiceCreator.
     */
    public UserAuthTargetGetterHubInfo() {
        this.group = TypedFactory.class;
        this.impl = UserAuthTargetGetter2.class;
        this.isSingleton = false;
        this.creator = ServiceCreator.class;
    }
}
