/*
 * Adds AccelerateProductAdapter to the TargetSelector group, which several registrations share.
 * Consumers streaming that group meet it at its position in ServiceHubRegistry, and each pass
 * constructs a new adapter because isSingleton is false.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.entrance.launcher.action.AccelerateProductAdapter;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.TargetSelector;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

public class ArrivalAutoExecTargetSelectorHubInfo extends HubServiceInfo {
    /**
     * Registers AccelerateProductAdapter under TargetSelector, created through its no-arg constructor.
     */
    public ArrivalAutoExecTargetSelectorHubInfo() {
        // 服务组
        group = TargetSelector.class;
        // 服务实现类
        impl = AccelerateProductAdapter.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
