/*
 * Fallback SupportedTypeFilter registered for the default region. It reports no slot ids and
 * treats every slot id as invalid, logging a warning on each call.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * VSIM兼容接口默认实现
 *
 */
@HiSkyToneFlavor(region = Region.DEFAULT)
@HubService(group = SupportedTypeFilter.class)
public class EmptyVSimCompatApiImpl implements SupportedTypeFilter {
    private static final String TAG = "VSimCompatApiEmptyImpl";

    @Override
    public int[] getSlotIds() {
        Logger2.warn(TAG, "getSlots is no implement");
        // An empty array, not null, so a caller looping over slots simply does nothing.
        return new int[0];
    }

    @Override
    public boolean isValidSubId(final int slotId) {
        Logger2.warn(TAG, "isSubIdValid is no implement");
        return false;
    }

}
