package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.base.common.sharedpreference.StateChangeAction;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.CacheCleanerGroup;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Hub info for sp Manager Cleaner
 *
 */
public class WlanSpManagerCleanerHubInfo extends HubServiceInfo {
    /**
     * Constructor
     */
    public WlanSpManagerCleanerHubInfo() {
        // Registered under group CacheCleanerGroup alongside VSimSpManagerCleanerHubInfo, so CacheCleanerGroup holds more than
        // one cleaner.
        group = CacheCleanerGroup.class;
        impl = StateChangeAction.WlanSpManagerCleaner.class;
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
