package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.av0;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * com.huawei.hms.network.networkkit.api.av0-com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager.SkytoneSpCleaner-HubInfo
 *
 */
public class SkytoneSpManagerCleanerHubInfo extends HubServiceInfo {
    /**
     * Registers SkytoneSpManager.SkytoneSpCleaner under group av0. Several cleaner classes share
     * av0, so this is one of many entries rather than the sole av0 impl.
     */
    public SkytoneSpManagerCleanerHubInfo() {
        this.group = av0.class;
        this.impl = SkytoneSpManager.SkytoneSpCleaner.class;
        this.isSingleton = false;
        this.creator = ServiceCreator.class;
    }
}
