/*
 * Describes a service-hub entry that binds EntranceChecker to OverseasEntranceChecker as a
 * non-singleton, through the inherited HubServiceInfo fields.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.EntranceChecker;
import com.huawei.hms.network.networkkit.api.OverseasEntranceChecker;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * EntranceChecker 国内检查器
 */
public class EntranceChinaCheckerHubInfo extends HubServiceInfo {
    public EntranceChinaCheckerHubInfo() {
        group = EntranceChecker.class;
        // EntranceGlobalCheckerHubInfo registers OwnerEntranceChecker under the same
        // EntranceChecker group, with its other settings the same.
        impl = OverseasEntranceChecker.class;
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
