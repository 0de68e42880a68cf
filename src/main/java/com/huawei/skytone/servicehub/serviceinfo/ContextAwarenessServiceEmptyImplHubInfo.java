/*
 * Describes a service-hub entry that binds the FeatureSwitchService group to
 * EmptyContextAwarenessService. Its no-argument constructor fills the inherited HubServiceInfo
 * fields.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.EmptyContextAwarenessService;
import com.huawei.hms.network.networkkit.api.FeatureSwitchService;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

public class ContextAwarenessServiceEmptyImplHubInfo extends HubServiceInfo {

    /**
     * 创建默认接口实现
     */
    public ContextAwarenessServiceEmptyImplHubInfo() {
        group = FeatureSwitchService.class;
        impl = EmptyContextAwarenessService.class;
        // Non-singleton, unlike ContextAwarenessServiceImplHubInfo, which registers
        // AwarenessServiceImpl under the same group with isSingleton true.
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
