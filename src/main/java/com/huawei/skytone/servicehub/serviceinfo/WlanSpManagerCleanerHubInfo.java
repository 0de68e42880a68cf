package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.base.common.sharedpreference.WlanSpManager;
import com.huawei.hms.network.networkkit.api.Cleaner;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
<<<<<<< HEAD
import com.huawei.hms.network.networkkit.api.CacheCleanerGroup;
=======
>>>>>>> part/servicehub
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
<<<<<<< HEAD
        // Registered under group CacheCleanerGroup alongside VSimSpManagerCleanerHubInfo, so CacheCleanerGroup holds more than
        // one cleaner.
        group = CacheCleanerGroup.class;
        impl = StateChangeAction.WlanSpManagerCleaner.class;
=======
        // Registered under group Cleaner alongside VSimSpManagerCleanerHubInfo, so Cleaner holds more than
        // one cleaner.
        group = Cleaner.class;
        impl = WlanSpManager.WlanSpManagerCleaner.class;
>>>>>>> part/servicehub
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
