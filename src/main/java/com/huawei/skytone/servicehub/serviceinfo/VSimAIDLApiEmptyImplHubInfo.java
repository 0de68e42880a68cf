package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.d63;
import com.huawei.hms.network.networkkit.api.i63;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * com.huawei.hms.network.networkkit.api.d63-com.huawei.hms.network.networkkit.api.i63-HubInfo
 *
 */
public class VSimAIDLApiEmptyImplHubInfo extends HubServiceInfo {
    /**
     * Registers i63 under group d63 as non-singleton via ServiceCreator. No other shown entry registers for
     * d63.
     */
    public VSimAIDLApiEmptyImplHubInfo() {
        this.group = d63.class;
        this.impl = i63.class;
        this.isSingleton = false;
        this.creator = ServiceCreator.class;
    }
}
