package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.SmartNotifyTargetSelector;
import com.huawei.hms.network.networkkit.api.TargetSelector;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * com.huawei.hms.network.networkkit.api.TargetSelector-com.huawei.hms.network.networkkit.api.SmartNotifyTargetSelector-HubInfo
 *
 */
public class SmartNotifyTargetSelectorHubInfo extends HubServiceInfo {
    /**
     * Registers SmartNotifyTargetSelector under group TargetSelector, which the two TryOut selector HubInfo classes also use. Every
     * TargetSelector entry is non-singleton via ServiceCreator.
     */
    public SmartNotifyTargetSelectorHubInfo() {
        this.group = TargetSelector.class;
        this.impl = SmartNotifyTargetSelector.class;
        this.isSingleton = false;
        this.creator = ServiceCreator.class;
    }
}
