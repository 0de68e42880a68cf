package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.com.sp.VSimProperties;
import com.huawei.hms.network.networkkit.api.Cleaner;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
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
        // Registered under group Cleaner, the same group WlanSpManagerCleanerHubInfo uses, so Cleaner
        // holds more than one cleaner.
        group = Cleaner.class;
        impl = VSimProperties.VSimSpCleaner.class;
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
