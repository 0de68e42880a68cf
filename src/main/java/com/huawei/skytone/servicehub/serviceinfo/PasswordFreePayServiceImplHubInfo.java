/*
 * Enters PasswordFreePayServiceImpl under ResultRepository, non-singleton and built by
 * ServiceCreator, by setting the inherited HubServiceInfo fields.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.PasswordFreePayServiceImpl;
import com.huawei.hms.network.networkkit.api.ResultRepository;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Summarize the server logic PasswordFreePayServiceImpl
 */
public class PasswordFreePayServiceImplHubInfo extends HubServiceInfo {
    /**
     * Constructor
     */
    public PasswordFreePayServiceImplHubInfo() {
        group = ResultRepository.class;
        // NoVSimPasswordFreePayService shares this group, singleton flag and creator, so the impl
        // class alone separates the two entries.
        impl = PasswordFreePayServiceImpl.class;
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
