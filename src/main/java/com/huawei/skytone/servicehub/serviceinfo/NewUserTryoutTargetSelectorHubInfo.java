package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.NewUserTryoutTargetSelector;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.TargetSelector;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Net navigating selector NewUserTryoutTargetSelector
 */
public class NewUserTryoutTargetSelectorHubInfo extends HubServiceInfo {
    /**
     * Constructor
     */
    public NewUserTryoutTargetSelectorHubInfo() {
        // Registers NewUserTryoutTargetSelector under TargetSelector alongside the other
        // selectors in this package.
        group = TargetSelector.class;
        impl = NewUserTryoutTargetSelector.class;
        // Non-singleton, like every other TargetSelector entry here.
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
