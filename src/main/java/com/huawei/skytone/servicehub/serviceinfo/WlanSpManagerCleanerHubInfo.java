package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.base.common.sharedpreference.WlanSpManager;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.av0;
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
        // Registered under group av0 alongside VSimSpManagerCleanerHubInfo, so av0 holds more than
        // one cleaner.
        group = av0.class;
        impl = WlanSpManager.WlanSpManagerCleaner.class;
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
