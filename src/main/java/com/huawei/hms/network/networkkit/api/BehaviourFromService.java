package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.components.behaviour.operate.BehaviourInfo;

/**
 * 按启动action创建from上报行为的服务，通过ServiceHub注册
 */
public interface BehaviourFromService {
    /**
     * 是否支持该action
     *
     * @param action 启动action
     * @return 支持返回true
     */
    boolean isSupported(String action);

    /**
     * 创建行为信息
     *
     * @param extras 启动参数
     * @param eventHolder 启动事件
     * @return 行为信息，无法创建时为null
     */
    BehaviourInfo createBehaviourInfo(BundleArgs extras, EventHolder eventHolder);
}
