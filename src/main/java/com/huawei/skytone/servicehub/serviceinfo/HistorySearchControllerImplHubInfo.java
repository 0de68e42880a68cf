/*
 * Acts as a constant descriptor whose constructor writes the inherited group, impl, isSingleton
 * and creator fields, with the singleton flag on.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.HistorySearchControllerImpl;
import com.huawei.hms.network.networkkit.api.LogService;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * LogService is the group only here, and this is one of six descriptors in the package that set
 * isSingleton true.
 */
public class HistorySearchControllerImplHubInfo extends HubServiceInfo {
    /**
     * Registers HistorySearchControllerImpl under LogService as a singleton,
     * created through its no-arg constructor.
     */
    public HistorySearchControllerImplHubInfo() {
        // 服务组
        group = LogService.class;
        // 服务实现类
        impl = HistorySearchControllerImpl.class;
        // 是否单例
        isSingleton = true;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
