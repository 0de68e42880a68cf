package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.vsim.interfaces.compat.VSimCompatApiImpl;
import com.huawei.hms.network.networkkit.api.SupportedTypeFilter;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * VSim Compat Api impl info.
 *
 */
public class VSimCompatApiImplHubInfo extends HubServiceInfo {
    /**
     * Constructor.
     */
    public VSimCompatApiImplHubInfo() {
        // Same group SupportedTypeFilter as the empty entry; instances come from CompatApiSupplier rather than
        // ServiceCreator, and isSingleton is false.
        group = SupportedTypeFilter.class;
        impl = VSimCompatApiImpl.class;
        isSingleton = false;
        creator = VSimCompatApiImpl.CompatApiSupplier.class;
    }
}
