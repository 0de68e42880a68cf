package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.entrance.launcher.action.PreOutboundTargetSelector;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.TargetSelector;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

public class PreOutboundTargetSelectorHubInfo extends HubServiceInfo {

    /**
     * Registers PreOutboundTargetSelector under TargetSelector, which holds several selectors, each created
     * anew by ServiceCreator.
     */
    public PreOutboundTargetSelectorHubInfo() {
        super();
        // 服务组
        group = TargetSelector.class;
        // 服务实现类
        impl = PreOutboundTargetSelector.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
