/*
 * Describes one binding purely through constructor assignments to the four inherited
 * HubServiceInfo fields.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.NetworkCallbackImpl;
import com.huawei.hms.network.networkkit.api.LegacyViewStateService;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Registers NetworkCallbackImpl under its @HubService group LegacyViewStateService.
 */
public class NetworkCallbackImplHubInfo extends HubServiceInfo {
    /**
     * 创建默认接口实现
     */
    public NetworkCallbackImplHubInfo() {
        // LegacyViewStateService is the group only here, paired with NetworkCallbackImpl from the
        // top-level hiskytone package.
        group = LegacyViewStateService.class;
        impl = NetworkCallbackImpl.class;
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
