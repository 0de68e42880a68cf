/*
 * Places PayAfterUseNoVSimService under ConfigService2, non-singleton and built by ServiceCreator,
 * through the inherited HubServiceInfo fields.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ConfigService2;
import com.huawei.hms.network.networkkit.api.PayAfterUseNoVSimService;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Stranger state late-use payment Electricity Supplier Service core model information page setter
 * PayAfterUseNoVSimService
 */
public class PayAfterUseServiceNoVSimImplHubInfo extends HubServiceInfo {
    /**
     * Matches the PayAfterUseServiceImpl entry in group, singleton flag and creator, so only the
     * impl value set here differs.
     */
    public PayAfterUseServiceNoVSimImplHubInfo() {
        group = ConfigService2.class;
        impl = PayAfterUseNoVSimService.class;
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
