/*
 * ResultRepository used by builds whose flavor is the China region without VSim support,
 * registered in the hub under the ResultRepository group. Each of the four methods ignores its
 * argument, logs a warning and returns an already completed task whose result is null. Callers
 * must handle a null CommonResult.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.List;

/**
 * 不支持vsim的版本实现
 */
@HiSkyToneFlavor(region = Region.CHINA, supportVSim = false)
@HubService(group = ResultRepository.class)
public class NoVSimPasswordFreePayService implements ResultRepository {
    private static final String TAG = "PasswordFreePayServiceNoVSimImpl";

    @Override
    public AsyncTasks<CommonResult<List<PactInfo>>> queryItemsByIds(List<Integer> pids) {
        Logger2.warn(TAG, "Not supported on no vsim version");
        // completed(null) finishes at once, and no query is made.
        return AsyncTasks.completed(null);
    }

    @Override
    public AsyncTasks<CommonResult<String>> getLabelById(int productId) {
        Logger2.warn(TAG, "Not supported on no vsim version");
        return AsyncTasks.completed(null);
    }

    @Override
    public AsyncTasks<CommonResult<Boolean>> isEnabledById(int productId) {
        Logger2.warn(TAG, "Not supported on no vsim version");
        return AsyncTasks.completed(null);
    }

    @Override
    public AsyncTasks<CommonResult<Boolean>> isAvailableById(int productId) {
        Logger2.warn(TAG, "Not supported on no vsim version");
        return AsyncTasks.completed(null);
    }
}
