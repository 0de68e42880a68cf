package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hms.network.networkkit.api.Cleaner;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * com.huawei.hms.network.networkkit.api.Cleaner-com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager.SkytoneSpCleaner-HubInfo
 *
 */
public class SkytoneSpManagerCleanerHubInfo extends HubServiceInfo {
    /**
     * Registers SkytoneSpManager.SkytoneSpCleaner under group Cleaner. Several cleaner classes share
     * Cleaner, so this is one of many entries rather than the sole Cleaner impl.
     */
    public SkytoneSpManagerCleanerHubInfo() {
        this.group = Cleaner.class;
        this.impl = SkytoneSpManager.SkytoneSpCleaner.class;
        this.isSingleton = false;
        this.creator = ServiceCreator.class;
    }
}
