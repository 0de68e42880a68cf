package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.TargetSelector;
import com.huawei.hms.network.networkkit.api.VsimLauncherService;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

public class SimSettingTargetSelectorHubInfo extends HubServiceInfo {

    /**
     * Registers VsimLauncherService as one more TargetSelector selector. It is created anew by ServiceCreator and not kept as a
     * singleton.
     */
    public SimSettingTargetSelectorHubInfo() {
        // 服务组
        group = TargetSelector.class;
        // 服务实现类
        impl = VsimLauncherService.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
