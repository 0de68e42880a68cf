/*
 * Supplies slot ids 0, 1 and 2. It also accepts a subscription id only when VSimManager2 reports
 * SIM mode 1 for it.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.service.annotation.Flavors;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.log.Logger2;

@Flavors({
    @HiSkyToneFlavor(region = Region.CHINA),
    @HiSkyToneFlavor(region = Region.SOUTHEAST_ASIA)
})
public class TripleCardInterface implements SupportedTypeFilter {
    private static final String TAG = "VSimTripleCardInterface";

    @Override
    public int[] getSlotIds() {
        // A new array is built on each call, so a caller that changes it does not affect later
        // calls.
        return new int[]{
            0,
            1,
            2
        };
    }

    @Override
    public boolean isValidSubId(final int subId) {
        final int vsimState = VSimManager2.getApi().getSimMode(subId);
        // Only mode 1 is valid; any other mode is logged as an error and rejected.
        if (vsimState == 1) {
            return true;
        }
        Logger2.error(TAG, "subId is invalid, mode: " + vsimState);
        return false;
    }
}
