package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.SwitchHandler;
import com.huawei.hms.network.networkkit.api.VSimAIDLApiEmptyImpl;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * com.huawei.hms.network.networkkit.api.SwitchHandler-com.huawei.hms.network.networkkit.api.VSimAIDLApiEmptyImpl-HubInfo
 *
 */
public class VSimAIDLApiEmptyImplHubInfo extends HubServiceInfo {
    /**
     * Registers VSimAIDLApiEmptyImpl under group SwitchHandler as non-singleton via ServiceCreator. No other shown entry registers for
     * SwitchHandler.
     */
    public VSimAIDLApiEmptyImplHubInfo() {
        this.group = SwitchHandler.class;
        this.impl = VSimAIDLApiEmptyImpl.class;
        this.isSingleton = false;
        this.creator = ServiceCreator.class;
    }
}
