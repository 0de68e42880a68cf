/*
 * Declares a hub registration record, and its constructor is the only code: it assigns the four
 * inherited fields so that TakeCouponTargetGetter is tied to TypedFactory.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.TakeCouponTargetGetter;
import com.huawei.hms.network.networkkit.api.TypedFactory;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * com.huawei.hms.network.networkkit.api.TypedFactory-com.huawei.hms.network.networkkit.api.TakeCouponTargetGetter-HubInfo
 *
 */
public class TakeCouponTargetGetterHubInfo extends HubServiceInfo {
    /**
     * Registers TakeCouponTargetGetter under group TypedFactory. UserAuthTargetGetterHubInfo also registers UserAuthTargetGetter2 under TypedFactory, so TypedFactory
     * holds multiple impls.
     */
    public TakeCouponTargetGetterHubInfo() {
        this.group = TypedFactory.class;
        this.impl = TakeCouponTargetGetter.class;
        // With false here, the flag matches the UserAuthTargetGetter2 entry, so the two
        // TypedFactory entries are set up the same apart from the impl class.
        this.isSingleton = false;
        this.creator = ServiceCreator.class;
    }
}
