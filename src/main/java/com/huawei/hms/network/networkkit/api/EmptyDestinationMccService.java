/*
 * Fallback StringProvider registered with the service hub for the default region flavor; getName
 * only logs a warning and returns null, so callers must handle a null name.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * 目的地 mcc 服务的空实现
 *
 */
@HiSkyToneFlavor(region = Region.DEFAULT)
@HubService(group = StringProvider.class)
public class EmptyDestinationMccService implements StringProvider {
    private static final String TAG = "DestinationMccServiceEmptyImpl";

    @Override
    public String getName() {
        Logger2.warn(TAG, "getDestinationMcc is no implement");
        return null;
    }
}
