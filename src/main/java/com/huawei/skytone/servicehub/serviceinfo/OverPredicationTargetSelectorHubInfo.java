package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.OverseaPredicationHandler;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.TargetSelector;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * To cover the net navigating selector OverseaPredicationTargetSelector
 */
public class OverPredicationTargetSelectorHubInfo extends HubServiceInfo {
    /**
     * Constructor
     */
    public OverPredicationTargetSelectorHubInfo() {
        // The registered implementation is OverseaPredicationHandler under TargetSelector;
        // rely on the impl value, not the class name.
        group = TargetSelector.class;
        impl = OverseaPredicationHandler.class;
        // Non-singleton, like the other selectors.
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
