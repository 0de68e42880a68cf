package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.entrance.launcher.action.TryOutInUseNotifySelector;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.TargetSelector;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * com.huawei.hms.network.networkkit.api.TargetSelector-com.huawei.hiskytone.entrance.launcher.action.TryOutInUseNotifySelector-HubInfo
 *
 */
public class TryOutInUseNotifyTargetSelectorHubInfo extends HubServiceInfo {
    /**
     * Registers TryOutInUseNotifySelector under TargetSelector, even though the HubInfo class name says
     * NotifyTargetSelector. The impl field names the actual class registered.
     */
    public TryOutInUseNotifyTargetSelectorHubInfo() {
        this.group = TargetSelector.class;
        this.impl = TryOutInUseNotifySelector.class;
        this.isSingleton = false;
        this.creator = ServiceCreator.class;
    }
}
