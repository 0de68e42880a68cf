/*
 * An entrance check that returns UNSUPPORT_OVERSEA when SysUtils reports an overseas environment,
 * and PASS otherwise. It is registered in the EntranceChecker hub group for the two flavors
 * listed.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.constants.EntranceResult;
import com.huawei.hiskytone.service.annotation.Flavors;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * 海外入口检查类
 */
@HubService(group = EntranceChecker.class)
@Flavors({
    // Both flavors use the CHINA region. The second one also sets supportVSim to false.
    @HiSkyToneFlavor(region = Region.CHINA),
    @HiSkyToneFlavor(region = Region.CHINA, supportVSim = false)
})
public class OverseasEntranceChecker implements EntranceChecker {
    @Override
    public EntranceResult getEntranceResult() {
        // Nothing is cached, so each call asks SysUtils again.
        if (SysUtils.isOversea()) {
            return EntranceResult.UNSUPPORT_OVERSEA;
        }

        return EntranceResult.PASS;
    }
}
