/*
 * Describes a service-hub entry that binds EntranceChecker to OwnerEntranceChecker as a
 * non-singleton, through the inherited HubServiceInfo fields.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.EntranceChecker;
import com.huawei.hms.network.networkkit.api.OwnerEntranceChecker;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * EntranceChecker 海外国家检查器
 */
public class EntranceGlobalCheckerHubInfo extends HubServiceInfo {
    public EntranceGlobalCheckerHubInfo() {
        group = EntranceChecker.class;
        // Shares the EntranceChecker group with EntranceChinaCheckerHubInfo, which registers
        // OverseasEntranceChecker; the two entries differ only here.
        impl = OwnerEntranceChecker.class;
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
