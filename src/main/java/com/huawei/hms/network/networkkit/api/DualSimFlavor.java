package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.service.annotation.Flavors;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;

/**
 * 双卡属性
 */
@Flavors({
        @HiSkyToneFlavor(region = Region.CHINA),
        @HiSkyToneFlavor(region = Region.SOUTHEAST_ASIA)})
public class DualSimFlavor implements SupportedTypeFilter {
    // This name is declared here, but no code in this class reads it.
    private static final String DUAL_SIM_INTERFACE = "VSimDoubleCardInterface";
    @Override
    public int[] getSlotIds() {
        // Only slots 0 and 1 are listed, yet isValidSubId accepts any id that is not negative.
        return new int[]{0, 1};
    }

    @Override
    public boolean isValidSubId(int type) {
        // Any value of 0 or more passes, so 2 is accepted although getSlotIds does not list
        // it.
        if(type>=0){
            return true;
        }else {
            return false;
        }
    }
}
