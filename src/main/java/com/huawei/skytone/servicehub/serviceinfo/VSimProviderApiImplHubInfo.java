package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.vsim.interfaces.provider.VSimProviderApiImpl;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;
import com.huawei.hms.network.networkkit.api.SkytoneConfigProvider;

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
        // ServiceCreator, and isSingleton is false.
        group = SkytoneConfigProvider.class;
        impl = VSimProviderApiImpl.class;
        isSingleton = false;
        creator = VSimProviderApiImpl.ProviderApiSupplier.class;
    }
}
