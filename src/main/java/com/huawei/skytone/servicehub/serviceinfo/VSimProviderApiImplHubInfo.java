package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.vsim.interfaces.provider.VSimProviderApiImpl;
import com.huawei.hms.network.networkkit.api.i83;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Provider Api Impl Hub info.
 *
 */
public class VSimProviderApiImplHubInfo extends HubServiceInfo {
    /**
     * Constructor.
     */
    public VSimProviderApiImplHubInfo() {
        // Same group i83 as the empty entry; instances come from ProviderApiSupplier rather than
        // ServiceCreator, and isSingleton is false.
        group = i83.class;
        impl = VSimProviderApiImpl.class;
        isSingleton = false;
        creator = VSimProviderApiImpl.ProviderApiSupplier.class;
    }
}
