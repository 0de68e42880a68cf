package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.CacheCleanerGroup;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * com.huawei.hms.network.networkkit.api.CacheCleanerGroup-com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager.SkytoneSpCleaner-HubInfo
 *
 */
public class SkytoneSpManagerCleanerHubInfo extends HubServiceInfo {
    /**
     * Registers SkytoneSpManager.SkytoneSpCleaner under group CacheCleanerGroup. Several cleaner classes share
     * CacheCleanerGroup, so this is one of many entries rather than the sole CacheCleanerGroup impl.
     */
    public SkytoneSpManagerCleanerHubInfo() {
        this.group = CacheCleanerGroup.class;
        this.impl = SkytoneSpManager.SkytoneSpCleaner.class;
        this.isSingleton = false;
        this.creator = ServiceCreator.class;
    }
}
