package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.vsim.interfaces.provider.VSimProviderApiImpl;
import com.huawei.hms.network.networkkit.api.SkytoneConfigProvider;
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
        // Same group SkytoneConfigProvider as the empty entry; instances come from ProviderApiSupplier rather than
        // a60, and isSingleton is false.
        group = SkytoneConfigProvider.class;
        impl = VSimProviderApiImpl.class;
        isSingleton = false;
        creator = VSimProviderApiImpl.ProviderApiSupplier.class;
    }
}
