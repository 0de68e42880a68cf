/*
 * Enters OpenIdServiceEmptyImpl under TokenProvider, non-singleton and built by ServiceCreator, by
 * setting the inherited HubServiceInfo fields.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.OpenIdServiceEmptyImpl;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.TokenProvider;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Account information provider interface implementation OpenIdServiceEmptyImpl
 */
public class OpenIdServiceEmptyImplHubInfo extends HubServiceInfo {
    /**
     * Constructor
     */
    public OpenIdServiceEmptyImplHubInfo() {
        // TokenProvider is also the group of OpenIdServiceNoVSimImpl and OpenIdServiceVSimImpl,
        // which are singletons, while this entry is not.
        group = TokenProvider.class;
        impl = OpenIdServiceEmptyImpl.class;
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
