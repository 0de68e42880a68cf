package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.TypedFactory;
import com.huawei.hms.network.networkkit.api.UserAuthTargetGetter;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Buy a call to charge for payment on the page selector of the price service UserAuthTargetGetter
 */
public class PayAfterUseTargetGetterHubInfo extends HubServiceInfo {
    /**
     * Constructor
     */
    public PayAfterUseTargetGetterHubInfo() {
        // The registered implementation is UserAuthTargetGetter under TypedFactory, whatever the
        // class name suggests.
        group = TypedFactory.class;
        impl = UserAuthTargetGetter.class;
        // Non-singleton, like the other TypedFactory getters.
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
