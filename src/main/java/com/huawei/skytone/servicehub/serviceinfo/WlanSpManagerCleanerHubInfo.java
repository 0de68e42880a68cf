package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.base.common.sharedpreference.WlanSpManager;
import com.huawei.hms.network.networkkit.api.Cleaner;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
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
        // Registered under group Cleaner alongside VSimSpManagerCleanerHubInfo, so Cleaner holds more than
        // one cleaner.
        group = Cleaner.class;
        impl = WlanSpManager.WlanSpManagerCleaner.class;
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
