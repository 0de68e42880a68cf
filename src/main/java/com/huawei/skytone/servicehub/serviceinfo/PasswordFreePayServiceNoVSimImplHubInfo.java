/*
 * Enters NoVSimPasswordFreePayService under ResultRepository by setting the inherited
 * HubServiceInfo fields in the constructor.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.NoVSimPasswordFreePayService;
import com.huawei.hms.network.networkkit.api.ResultRepository;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Stranger state Password Free Electricity Supplier Service logic supplier NoVSimPasswordFreePayService
 */
public class PasswordFreePayServiceNoVSimImplHubInfo extends HubServiceInfo {
    /**
     * Constructor
     */
    public PasswordFreePayServiceNoVSimImplHubInfo() {
        group = ResultRepository.class;
        // Same group, singleton flag and creator as PasswordFreePayServiceImpl; the two entries
        // differ only in this impl class.
        impl = NoVSimPasswordFreePayService.class;
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
