package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.entrance.launcher.OverseaPredicationLauncher;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.EntranceLauncher;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * com.huawei.hms.network.networkkit.api.EntranceLauncher-com.huawei.hiskytone.entrance.launcher.OverseaPredicationLauncher-HubInfo
 *
 */
public class SkyToneNotifyLauncherHubInfo extends HubServiceInfo {
    /**
     * Registers OverseaPredicationLauncher under group EntranceLauncher, although the class name mentions a
     * notify launcher. The group and impl fields decide the registration, not the name.
     */
    public SkyToneNotifyLauncherHubInfo() {
        this.group = EntranceLauncher.class;
        this.impl = OverseaPredicationLauncher.class;
        this.isSingleton = false;
        this.creator = ServiceCreator.class;
    }
}
