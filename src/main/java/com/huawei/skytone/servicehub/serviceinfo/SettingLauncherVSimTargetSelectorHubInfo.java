package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.TargetSelector;
import com.huawei.hms.network.networkkit.api.VsimSettingLauncherService;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * 设置界面vSim启动选择器
 */
public class SettingLauncherVSimTargetSelectorHubInfo extends HubServiceInfo {

    /**
     * Registers VsimSettingLauncherService as another TargetSelector selector. It is created anew by ServiceCreator and not shared.
     */
    public SettingLauncherVSimTargetSelectorHubInfo() {
        super();
        // 服务组
        group = TargetSelector.class;
        // 服务实现类
        impl = VsimSettingLauncherService.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
