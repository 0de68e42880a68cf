/*
 * Lookup point for two boolean switches: get fetches the registered implementation from
 * ServiceLocator, and callers read the flags from it.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 支付成功页功能开关
 */
public interface FeatureSwitch {
    /**
     * Instances come from the ServiceLocator lookup in get().
     */
    static FeatureSwitch get() {
        return ServiceLocator.getService(FeatureSwitch.class);
    }

    /**
     * 支付成功页是否默认开启
     *
     * @return 是否开启
     */
    boolean isEnabled();

    /**
     * 是否展示关闭漫游开关
     *
     * @return 是否展示
     */
    boolean isVisible();
}
