package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.c2;
import com.huawei.hms.network.networkkit.api.tm2;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * com.huawei.hms.network.networkkit.api.c2-com.huawei.hms.network.networkkit.api.tm2-HubInfo
 *
 */
public class SmartNotifyTargetSelectorHubInfo extends HubServiceInfo {
    /**
     * Registers tm2 under group c2, which the two TryOut selector HubInfo classes also use. Every
     * c2 entry is non-singleton via ServiceCreator.
     */
    public SmartNotifyTargetSelectorHubInfo() {
        this.group = c2.class;
        this.impl = tm2.class;
        this.isSingleton = false;
        this.creator = ServiceCreator.class;
    }
}
