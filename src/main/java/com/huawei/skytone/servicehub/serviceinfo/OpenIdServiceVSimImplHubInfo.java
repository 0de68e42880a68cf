/*
 * Places OpenIdServiceVSimImpl under TokenProvider as a singleton made by ServiceCreator, via the
 * inherited HubServiceInfo fields.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.hms.openid.OpenIdServiceVSimImpl;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.TokenProvider;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Summarize the server logic OpenIdServiceVSimImpl
 */
public class OpenIdServiceVSimImplHubInfo extends HubServiceInfo {
    /**
     * Constructor
     */
    public OpenIdServiceVSimImplHubInfo() {
        group = TokenProvider.class;
        impl = OpenIdServiceVSimImpl.class;
        // Same flag and creator as the OpenIdServiceNoVSimImpl entry, so only the impl class
        // differs.
        isSingleton = true;
        creator = ServiceCreator.class;
    }
}
