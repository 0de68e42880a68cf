/*
 * Describes a service-hub entry that binds EntranceLauncher to DeepLinkLauncher as a
 * non-singleton, through the inherited HubServiceInfo fields.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.entrance.launcher.DeepLinkLauncher;
import com.huawei.hms.network.networkkit.api.EntranceLauncher;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * DeepLink启动器类
 */
public class DeepLinkLauncherHubInfo extends HubServiceInfo {
    public DeepLinkLauncherHubInfo() {
        group = EntranceLauncher.class;
        // The implementation comes from the skytone entrance launcher package, while the group
        // interface comes from the networkkit api.
        impl = DeepLinkLauncher.class;
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
