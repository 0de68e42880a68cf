/*
 * Registers, in the EntranceChecker hub service group and for Region.ALL, a checker that lets
 * entry pass only when SysUtils.checkMultiUser() returns true, and otherwise reports
 * UNSUPPORT_NO_OWNER.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.constants.EntranceResult;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * 机主检查入口拦截器
 *
 */
@HiSkyToneFlavor(region = Region.ALL)
@HubService(group = EntranceChecker.class)
public class OwnerEntranceChecker implements EntranceChecker {

    @Override
    public EntranceResult getEntranceResult() {
        if (!SysUtils.checkMultiUser()) {
            return EntranceResult.UNSUPPORT_NO_OWNER;
        }
        return EntranceResult.PASS;
    }
}
