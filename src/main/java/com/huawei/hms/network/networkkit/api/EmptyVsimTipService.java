/*
 * Default-region RegionSupport, registered through the flavor and hub annotations. Each of the
 * four support checks logs a warning and answers false, so no case counts as supported in this
 * flavor.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * 默认区域的空实现：不提示任何国家
 */
@HiSkyToneFlavor(region = Region.DEFAULT)
@HubService(group = RegionSupport.class)
public class EmptyVsimTipService implements RegionSupport {
    /**
     * The tag text is not the class name, so search the log for it when tracing these warnings.
     */
    private static final String TAG = "VsimTipServiceEmptyImpl";

    @Override
    public boolean isSupportedA() {
        Logger2.warn(TAG, "isSupportedA is no implement");
        return false;
    }

    @Override
    public boolean isSupportedB() {
        Logger2.warn(TAG, "isSupportedB is no implement");
        return false;
    }

    @Override
    public boolean isSupportedC() {
        Logger2.warn(TAG, "isSupportedC is no implement");
        return false;
    }

    @Override
    public boolean isSupportedD() {
        Logger2.warn(TAG, "isSupportedD is no implement");
        return false;
    }
}
