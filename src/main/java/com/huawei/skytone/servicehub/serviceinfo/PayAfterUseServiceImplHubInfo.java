package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ConfigService2;
import com.huawei.hms.network.networkkit.api.PayAfterUseServiceImpl;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Go out with a supplier's late-use payment for the price service PayAfterUseServiceImpl to
 * care of
 */
public class PayAfterUseServiceImplHubInfo extends HubServiceInfo {
    /**
     * Constructor
     */
    public PayAfterUseServiceImplHubInfo() {
        // Registers PayAfterUseServiceImpl under ConfigService2, the group shared with
        // PayAfterUseNoVSimService.
        group = ConfigService2.class;
        impl = PayAfterUseServiceImpl.class;
        // Non-singleton, matching the NoVSim variant.
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
