package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.entrance.launcher.action.TryOutAfterUseTargetSelector;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.c2;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * com.huawei.hms.network.networkkit.api.c2-com.huawei.hiskytone.entrance.launcher.action.TryOutAfterUseTargetSelector-HubInfo
 *
 */
public class TryOutAfterUseTargetSelectorHubInfo extends HubServiceInfo {
    /**
     * Registers TryOutAfterUseTargetSelector under group c2. It shares c2 with tm2 and
     * TryOutInUseNotifySelector, each contributing a separate non-singleton entry.
     */
    public TryOutAfterUseTargetSelectorHubInfo() {
        this.group = c2.class;
        this.impl = TryOutAfterUseTargetSelector.class;
        this.isSingleton = false;
        this.creator = ServiceCreator.class;
    }
}
