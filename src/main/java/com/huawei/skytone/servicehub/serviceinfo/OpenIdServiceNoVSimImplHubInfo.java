/*
 * Places OpenIdServiceNoVSimImpl under TokenProvider as a singleton created by ServiceCreator,
 * through the inherited HubServiceInfo fields.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.hms.openid.OpenIdServiceNoVSimImpl;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.TokenProvider;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Stranger state to manage the service logic account OpenIdServiceNoVSimImpl
 */
public class OpenIdServiceNoVSimImplHubInfo extends HubServiceInfo {
    /**
     * Constructor
     */
    public OpenIdServiceNoVSimImplHubInfo() {
        group = TokenProvider.class;
        // Shares TokenProvider with OpenIdServiceVSimImpl and OpenIdServiceEmptyImpl; the impl
        // class and singleton flag tell the three apart.
        impl = OpenIdServiceNoVSimImpl.class;
        isSingleton = true;
        creator = ServiceCreator.class;
    }
}
