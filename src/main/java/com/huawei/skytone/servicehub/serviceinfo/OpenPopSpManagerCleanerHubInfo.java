package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.base.common.sharedpreference.OpenPopSpManager;
import com.huawei.hms.network.networkkit.api.Cleaner;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Clear the disk context tool class OpenPopSpManagerCleaner
 *
 */
public class OpenPopSpManagerCleanerHubInfo extends HubServiceInfo{
    /**
     * Constructor
     */
    public OpenPopSpManagerCleanerHubInfo() {
        // Registers the nested OpenPopSpManager.OpenPopSpManagerCleaner under Cleaner,
        // next to the in-memory cache cleaners.
        group = Cleaner.class;
        impl = OpenPopSpManager.OpenPopSpManagerCleaner.class;
        // Non-singleton, created through ServiceCreator.
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
