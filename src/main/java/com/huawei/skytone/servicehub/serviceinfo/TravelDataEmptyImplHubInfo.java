package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.fv2;
import com.huawei.hms.network.networkkit.api.gv2;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * com.huawei.hms.network.networkkit.api.fv2-com.huawei.hms.network.networkkit.api.gv2-HubInfo
 *
 */
public class TravelDataEmptyImplHubInfo extends HubServiceInfo {
    /**
     * Registers gv2 under group fv2 as non-singleton via ServiceCreator. No other entry for fv2 appears among
     * these registrations.
     */
    public TravelDataEmptyImplHubInfo() {
        this.group = fv2.class;
        this.impl = gv2.class;
        this.isSingleton = false;
        this.creator = ServiceCreator.class;
    }
}
