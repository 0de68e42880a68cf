package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.entrance.launcher.OverseaPredicationLauncher;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.j80;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * com.huawei.hms.network.networkkit.api.j80-com.huawei.hiskytone.entrance.launcher.OverseaPredicationLauncher-HubInfo
 *
 */
public class SkyToneNotifyLauncherHubInfo extends HubServiceInfo {
    /**
     * Registers OverseaPredicationLauncher under group j80, although the class name mentions a
     * notify launcher. The group and impl fields decide the registration, not the name.
     */
    public SkyToneNotifyLauncherHubInfo() {
        this.group = j80.class;
        this.impl = OverseaPredicationLauncher.class;
        this.isSingleton = false;
        this.creator = ServiceCreator.class;
    }
}
