package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.PreOutboundTryoutTargetSelector;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.TargetSelector;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

public class PreOutboundTryoutTargetSelectorHubInfo extends HubServiceInfo {

    /**
     * Registers PreOutboundTryoutTargetSelector as one more TargetSelector selector, beside PreOutboundTargetSelector. It is not a
     * singleton.
     */
    public PreOutboundTryoutTargetSelectorHubInfo() {
        super();
        // 服务组
        group = TargetSelector.class;
        // 服务实现类
        impl = PreOutboundTryoutTargetSelector.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
