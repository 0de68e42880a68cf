/*
 * Fallback network initializer registered in the NetworkInitializer hub group for the default
 * region flavor. Its init does no setup; it only logs a warning each time it is called.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

@HiSkyToneFlavor(region = Region.DEFAULT)
@HubService(group = NetworkInitializer.class)
public class EmptyNetworkConnectController implements NetworkInitializer {
    private static final String TAG = "NetworkConnectControllerEmptyImpl";

    @Override // com.huawei.hms.network.networkkit.api.NetworkInitializer
    public void init() {
        Logger2.warn(TAG, "init is no implement");
    }
}
