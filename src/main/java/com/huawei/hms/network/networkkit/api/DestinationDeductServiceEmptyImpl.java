/*
 * Default-region implementation registered under ServiceLookup through the hub annotations; it
 * serves no lookups by service ID.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * 扣费服务空实现
 *
 */
@HiSkyToneFlavor(region = Region.DEFAULT)
@HubService(group = ServiceLookup.class)
public class DestinationDeductServiceEmptyImpl implements ServiceLookup {
    private static final String TAG = "DestinationDeductServiceEmptyImpl";

    /**
     * Logs a warning and returns null for every serviceId, so callers must handle a null VxPair.
     */
    @Override
    public VxPair findById(long serviceId) {
        Logger2.warn(TAG, "deduct is no implement");
        return null;
    }
}
