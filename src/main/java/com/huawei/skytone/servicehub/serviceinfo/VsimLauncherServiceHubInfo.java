package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.TargetSelector;
import com.huawei.hms.network.networkkit.api.VsimLauncherService;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Registers VsimLauncherService under its @HubService group TargetSelector.
 */
public class VsimLauncherServiceHubInfo extends HubServiceInfo {
    /**
     * 创建默认接口实现
     */
    public VsimLauncherServiceHubInfo() {
        group = TargetSelector.class;
        impl = VsimLauncherService.class;
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
