/*
 * Describes a service-hub entry that binds LegacyViewStateService to HiSkyToneServiceImpl through
 * the inherited HubServiceInfo fields.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.HiSkyToneServiceImpl;
import com.huawei.hms.network.networkkit.api.LegacyViewStateService;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * 创建默认接口实现
 */
public class ControllTempImplHubInfo extends HubServiceInfo {
    public ControllTempImplHubInfo() {
        group = LegacyViewStateService.class;
        impl = HiSkyToneServiceImpl.class;
        // Non-singleton; ControllerTempEmptyImplHubInfo registers EmptyLegacyViewStateService
        // under the same group with the same flag value.
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
