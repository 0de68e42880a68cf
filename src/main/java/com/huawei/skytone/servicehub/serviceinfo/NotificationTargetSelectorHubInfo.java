package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.entrance.launcher.action.NotificationTargetSelector;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.TargetSelector;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Notice adapter the net navigating selector NotificationTargetSelector
 */
public class NotificationTargetSelectorHubInfo extends HubServiceInfo {
    /**
     * Constructor
     */
    public NotificationTargetSelectorHubInfo() {
        // Registers NotificationTargetSelector under TargetSelector together with the other
        // selectors.
        group = TargetSelector.class;
        impl = NotificationTargetSelector.class;
        // Non-singleton with ServiceCreator, matching the rest of TargetSelector.
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
