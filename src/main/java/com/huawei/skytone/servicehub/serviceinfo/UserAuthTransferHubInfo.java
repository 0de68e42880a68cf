package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.c43;
import com.huawei.hms.network.networkkit.api.hd3;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * com.huawei.hms.network.networkkit.api.hd3-com.huawei.hms.network.networkkit.api.c43-HubInfo
 *
 */
public class UserAuthTransferHubInfo extends HubServiceInfo {
    /**
     * Registers c43 under group hd3 as a non-singleton entry created by ServiceCreator. No other shown entry
     * uses hd3.
     */
    public UserAuthTransferHubInfo() {
        this.group = hd3.class;
        this.impl = c43.class;
        this.isSingleton = false;
        this.creator = ServiceCreator.class;
    }
}
