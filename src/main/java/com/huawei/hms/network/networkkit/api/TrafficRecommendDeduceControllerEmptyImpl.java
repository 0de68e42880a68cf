/*
 * Registered through HubService as the TrafficRecommendDeduceController for the default region,
 * this implementation only logs warnings. deduceMccAsync returns null instead of a task, and
 * getCountryName returns null for any MCC.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * 流量推荐推断控制器的空实现，仅打印告警日志
 */
@HubService(group = TrafficRecommendDeduceController.class)
@HiSkyToneFlavor(region = Region.DEFAULT)
public class TrafficRecommendDeduceControllerEmptyImpl implements TrafficRecommendDeduceController {

    private static final String TAG = "TrafficRecommendDeduceControllerEmptyImpl";

    @Override
    public AsyncTasks<String> deduceMccAsync() {
        Logger2.warn(TAG, "deduceMcc is no implement");
        // Callers must null-check the result before chaining on the task.
        return null;
    }

    @Override
    public String getCountryName(String mcc) {
        Logger2.warn(TAG, "getCountryName is no implement");
        return null;
    }
}
