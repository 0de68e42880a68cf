package com.huawei.android.vsim.utils;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.event.CoverageCache;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.skytone.framework.ability.log.Logger;

public class CoverageUtil {
    /**
     * 根据mcc获取国家支持状态
     *
     * @param mcc mcc号
     * @return 国家支持状态
     */
    public static Coverage.CoverageState getCoverageState(String mcc) {
        // The result depends on the coverage list CoverageCache holds at the moment of the call.
        return Coverage.getCoverageState(mcc, CoverageCache.getInstance().getCoverages());
    }

    /**
     * 获取当前国家的支持状态
     *
     * @return 当前国家支持状态
     */
    public static Coverage.CoverageState getCurrentCoverageState() {
        // The returned instance is not used; the SIM info is then read through a static call.
        VSim.getInstance();
        String mcc = VSim.getSimInfo().getMcc();
        Logger.buildHeader("CoverageUtil", "mcc: " + mcc);
        return getCoverageState(mcc);
    }
}
