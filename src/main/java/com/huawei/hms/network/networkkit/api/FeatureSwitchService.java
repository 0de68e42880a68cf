package com.huawei.hms.network.networkkit.api;

/**
 * 用于判断下面的功能的特性开关
 */
public interface FeatureSwitchService {
    /**
     * 获取当前接口实现
     *
     * @return 当前实现
     */
    static FeatureSwitchService get() {
        // The implementation is looked up through ServiceLocator on every call.
        return ServiceLocator.get(FeatureSwitchService.class);
    }

    /**
     * 功能开关是否开起
     *
     * @param featureName 功能名
     * @return 功能是否开起
     */
    boolean isFeatureEnabled(String featureName);
}
