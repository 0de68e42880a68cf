package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.TargetSelector;
import com.huawei.hms.network.networkkit.api.VSimCloseHubService;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Directional statement and turn off the net navigating selector
 * NotifyServiceCloseVSimTargetSelector
 */
public class NotifyOutServiceCloseVSimTargetSelectorHubInfo extends HubServiceInfo {
    /**
     * Constructor
     */
    public NotifyOutServiceCloseVSimTargetSelectorHubInfo() {
        // The class name mentions a selector, but the registered implementation is
        // VSimCloseHubService under TargetSelector; go by the impl value.
        group = TargetSelector.class;
        impl = VSimCloseHubService.class;
        // Non-singleton, built through ServiceCreator like the other selectors.
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
