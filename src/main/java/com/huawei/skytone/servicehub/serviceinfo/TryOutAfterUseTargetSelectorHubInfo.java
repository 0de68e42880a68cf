package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.entrance.launcher.action.TryOutAfterUseTargetSelector;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.TargetSelector;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * com.huawei.hms.network.networkkit.api.TargetSelector-com.huawei.hiskytone.entrance.launcher.action.TryOutAfterUseTargetSelector-HubInfo
 *
 */
public class TryOutAfterUseTargetSelectorHubInfo extends HubServiceInfo {
    /**
     * Registers TryOutAfterUseTargetSelector under group TargetSelector. It shares TargetSelector with tm2 and
     * TryOutInUseNotifySelector, each contributing a separate non-singleton entry.
     */
    public TryOutAfterUseTargetSelectorHubInfo() {
        this.group = TargetSelector.class;
        this.impl = TryOutAfterUseTargetSelector.class;
        this.isSingleton = false;
        this.creator = ServiceCreator.class;
    }
}
