/*
 * Describes a service-hub entry that binds LegacyViewStateService to EmptyLegacyViewStateService,
 * with all four inherited HubServiceInfo fields set in the constructor.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.EmptyLegacyViewStateService;
import com.huawei.hms.network.networkkit.api.LegacyViewStateService;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * 创建默认接口实现
 */
public class ControllerTempEmptyImplHubInfo extends HubServiceInfo {
    public ControllerTempEmptyImplHubInfo() {
        // Same group as ControllTempImplHubInfo, so the two entries differ only in the
        // implementation class.
        group = LegacyViewStateService.class;
        impl = EmptyLegacyViewStateService.class;
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
