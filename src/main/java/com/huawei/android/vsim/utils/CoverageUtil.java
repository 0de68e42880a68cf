package com.huawei.android.vsim.utils;

import com.huawei.android.vsim.VSim;
import com.huawei.hiskytone.com.memory.CoverageCache;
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
        return Coverage.getVSimCoverageState(mcc, CoverageCache.getInstance().getCoverages());
    }

    /**
     * 获取当前国家的支持状态
     *
     * @return 当前国家支持状态
     */
    public static Coverage.CoverageState getCurrentCoverageState() {
        VSim.checkInit();
        String mcc = VSim.getApi().getCurrentMcc();
        Logger.buildHeader("CoverageUtil", "mcc: " + mcc);
        return getCoverageState(mcc);
    }

    /*
     * The forms the callers use; each goes to the method above for the same job.
     */
    public static Coverage.CoverageState getCoverageByMcc(String mcc) {
        return getCoverageState(mcc);
    }

    public static Coverage.CoverageState getCurrentCoverage() {
        return getCurrentCoverageState();
    }

    public static Coverage.CoverageState getCoverageState() {
        return getCurrentCoverageState();
    }
}
