package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hms.network.networkkit.api.Cleaner;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
<<<<<<< HEAD
import com.huawei.hms.network.networkkit.api.CacheCleanerGroup;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * com.huawei.hms.network.networkkit.api.CacheCleanerGroup-com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager.SkytoneSpCleaner-HubInfo
=======
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * com.huawei.hms.network.networkkit.api.Cleaner-com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager.SkytoneSpCleaner-HubInfo
>>>>>>> part/servicehub
 *
 */
public class SkytoneSpManagerCleanerHubInfo extends HubServiceInfo {
    /**
<<<<<<< HEAD
     * Registers SkytoneSpManager.SkytoneSpCleaner under group CacheCleanerGroup. Several cleaner classes share
     * CacheCleanerGroup, so this is one of many entries rather than the sole CacheCleanerGroup impl.
     */
    public SkytoneSpManagerCleanerHubInfo() {
        this.group = CacheCleanerGroup.class;
=======
     * Registers SkytoneSpManager.SkytoneSpCleaner under group Cleaner. Several cleaner classes share
     * Cleaner, so this is one of many entries rather than the sole Cleaner impl.
     */
    public SkytoneSpManagerCleanerHubInfo() {
        this.group = Cleaner.class;
>>>>>>> part/servicehub
        this.impl = SkytoneSpManager.SkytoneSpCleaner.class;
        this.isSingleton = false;
        this.creator = ServiceCreator.class;
    }
}
