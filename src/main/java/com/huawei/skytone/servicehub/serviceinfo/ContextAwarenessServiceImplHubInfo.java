/*
 * Describes a service-hub entry that binds FeatureSwitchService to AwarenessServiceImpl, set
 * through the inherited HubServiceInfo fields when the object is constructed.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.awareness.AwarenessServiceImpl;
import com.huawei.hms.network.networkkit.api.FeatureSwitchService;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

public class ContextAwarenessServiceImplHubInfo extends HubServiceInfo {

    /**
     * 创建默认接口实现
     */
    public ContextAwarenessServiceImplHubInfo() {
        group = FeatureSwitchService.class;
        impl = AwarenessServiceImpl.class;
        // Marked singleton, whereas the empty-implementation entry for the same group sets this to
        // false.
        isSingleton = true;
        creator = ServiceCreator.class;
    }
}
