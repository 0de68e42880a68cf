package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.entrance.launcher.action.LeftTimeCloseMgr;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.TargetSelector;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Adapt the net navigating selector NewUserTargetSelector
 */
public class NewUserTargetSelectorHubInfo extends HubServiceInfo {
    /**
     * Constructor
     */
    public NewUserTargetSelectorHubInfo() {
        // One of several implementations registered under TargetSelector; this group holds
        // many selectors rather than an empty and real pair.
        group = TargetSelector.class;
        impl = LeftTimeCloseMgr.class;
        // Non-singleton with ServiceCreator, matching the other TargetSelector entries.
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
