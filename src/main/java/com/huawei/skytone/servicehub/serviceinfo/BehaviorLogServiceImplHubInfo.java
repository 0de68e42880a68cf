/*
 * Supplies BehaviourLogServiceImpl for AppLogManager lookups, alongside the
 * EmptyBehaviorLogService entry in the same group. Registry order alone decides which of the two
 * getService yields, and neither is cached because both are non-singletons.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.statistics.behaviour.BehaviourLogServiceImpl;
import com.huawei.hms.network.networkkit.api.AppLogManager;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

public class BehaviorLogServiceImplHubInfo extends HubServiceInfo {
    /**
     * Registers BehaviourLogServiceImpl under AppLogManager, created through its no-arg constructor.
     */
    public BehaviorLogServiceImplHubInfo() {
        // 服务组
        group = AppLogManager.class;
        // 服务实现类
        impl = BehaviourLogServiceImpl.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
