package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;

/**
 * 当前所在国家或地区推导服务，用于流量推荐
 */
public interface TrafficRecommendDeduceController {
    /**
     * 异步推导当前所在国家或地区的mcc
     *
     * @return 推导出的mcc
     */
    AsyncTasks<String> deduceMccAsync();

    /**
     * 取mcc对应的国家或地区名称
     *
     * @param mcc mcc
     * @return 国家或地区名称
     */
    String getCountryName(String mcc);
}
