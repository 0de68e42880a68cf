/*
 * Describes a service-hub entry that binds CoverageManager to CoverageService, assigning the
 * inherited fields through this in the constructor.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.coverage.CoverageService;
import com.huawei.hms.network.networkkit.api.CoverageManager;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * 覆盖率子类实现类
 */
public class CoverageServiceImplHubInfo extends HubServiceInfo {
    public CoverageServiceImplHubInfo() {
        this.group = CoverageManager.class;
        this.impl = CoverageService.class;
        // Non-singleton, the same value the empty CoverageManager entry uses.
        this.isSingleton = false;
        this.creator = ServiceCreator.class;
    }
}
