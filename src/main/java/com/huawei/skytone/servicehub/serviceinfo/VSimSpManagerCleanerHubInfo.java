package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.com.sp.VSimProperties;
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
public class VSimSpManagerCleanerHubInfo extends HubServiceInfo {
    /**
     * Constructor
     */
    public VSimSpManagerCleanerHubInfo() {
<<<<<<< HEAD
        // Registered under group CacheCleanerGroup, the same group WlanSpManagerCleanerHubInfo uses, so CacheCleanerGroup
        // holds more than one cleaner.
        group = CacheCleanerGroup.class;
=======
        // Registered under group Cleaner, the same group WlanSpManagerCleanerHubInfo uses, so Cleaner
        // holds more than one cleaner.
        group = Cleaner.class;
>>>>>>> part/servicehub
        impl = VSimProperties.VSimSpCleaner.class;
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
