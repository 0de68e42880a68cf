/*
 * ConfigService2 registered for the China region flavor without VSim support. Each of the four
 * queries logs that it is not supported and returns a task already completed with a null result,
 * ignoring its parameters.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

@HiSkyToneFlavor(region = Region.CHINA, supportVSim = false)
@HubService(group = ConfigService2.class)
public class PayAfterUseNoVSimService implements ConfigService2 {
    private static final String TAG = "PayAfterUseServiceNoVSimImpl";

    /**
     * Neither name nor defaultValue is read, so even the default is not handed back; a caller has
     * to fall back to its own value on a null result.
     */
    @Override
    public AsyncTasks<CommonResult<Integer>> queryIntConfig(String name, int defaultValue) {
        Logger2.warn(TAG, "Not supported on no vsim version");
        // Completes with a null result rather than an error, so callers must null-check the
        // CommonResult instead of relying on a failure path.
        return AsyncTasks.completed(null);
    }

    @Override
    public AsyncTasks<CommonResult<Boolean>> queryEnabledFlag() {
        Logger2.warn(TAG, "Not supported on no vsim version");
        return AsyncTasks.completed(null);
    }

    @Override
    public AsyncTasks<CommonResult<Boolean>> queryStatusFlag() {
        Logger2.warn(TAG, "Not supported on no vsim version");
        return AsyncTasks.completed(null);
    }

    /**
     * The config argument is ignored like the others.
     */
    @Override
    public AsyncTasks<CommonResult<Boolean>> queryFlagWithParam(OperatorConfig config) {
        Logger2.warn(TAG, "Not supported on no vsim version");
        return AsyncTasks.completed(null);
    }
}
