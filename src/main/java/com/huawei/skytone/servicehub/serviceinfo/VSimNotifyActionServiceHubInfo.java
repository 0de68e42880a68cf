/*
 * Sets the four inherited HubServiceInfo fields from fixed class literals and a false singleton
 * flag when constructed.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.TargetSelector;
import com.huawei.hms.network.networkkit.api.VSimNotifyActionService;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Registers VSimNotifyActionService under its @HubService group TargetSelector.
 */
public class VSimNotifyActionServiceHubInfo extends HubServiceInfo {
    /**
     * 创建默认接口实现
     */
    public VSimNotifyActionServiceHubInfo() {
        // TargetSelector is shared with CodeValueTargetSelectorHubInfo; both are non-singleton and
        // use ServiceCreator.
        group = TargetSelector.class;
        impl = VSimNotifyActionService.class;
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
