/*
 * Builds a constant descriptor: the constructor sets the inherited group, impl, isSingleton and
 * creator fields and performs no other work.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.entrance.launcher.IntelligentLauncher;
import com.huawei.hms.network.networkkit.api.EntranceLauncher;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * EntranceLauncher is the group only here; the impl comes from the entrance.launcher package.
 */
public class IntelligentLauncherHubInfo extends HubServiceInfo {
    /**
     * Registers IntelligentLauncher under EntranceLauncher, created through its no-arg constructor.
     */
    public IntelligentLauncherHubInfo() {
        // 服务组
        group = EntranceLauncher.class;
        // 服务实现类
        impl = IntelligentLauncher.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
