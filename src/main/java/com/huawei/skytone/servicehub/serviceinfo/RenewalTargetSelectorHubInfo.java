package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.entrance.launcher.action.RenewalTargetSelector;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.TargetSelector;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * 续租启动选择器
 */
public class RenewalTargetSelectorHubInfo extends HubServiceInfo {

    /**
     * Registers RenewalTargetSelector as another TargetSelector selector. It is not a singleton and is built
     * by ServiceCreator.
     */
    public RenewalTargetSelectorHubInfo() {
        // 服务组
        group = TargetSelector.class;
        // 服务实现类
        impl = RenewalTargetSelector.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
