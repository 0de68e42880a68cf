/*
 * Describes a service-hub entry that binds CoverageManager to EmptyCoverageService through the
 * inherited HubServiceInfo fields.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.CoverageManager;
import com.huawei.hms.network.networkkit.api.EmptyCoverageService;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * 覆盖率子类空实现类
 */
public class CoverageServiceEmptyImplHubInfo extends HubServiceInfo {
    public CoverageServiceEmptyImplHubInfo() {
        // Same group as CoverageServiceImplHubInfo, and both set isSingleton false, so the two
        // entries differ only in the implementation class.
        group = CoverageManager.class;
        impl = EmptyCoverageService.class;
        isSingleton = false;
        creator = ServiceCreator.class;

    }
}
