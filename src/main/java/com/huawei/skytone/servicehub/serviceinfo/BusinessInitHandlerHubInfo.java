/*
 * Binds EntranceHandler lookups to BusinessInitEntranceHandler. ServiceHub loads this registration
 * on its first lookup of any group, then builds a new handler through ServiceCreator each time an
 * EntranceHandler lookup reaches the entry.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.api.controller.entrance.EntranceHandler;
import com.huawei.hms.network.networkkit.api.BusinessInitEntranceHandler;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

public class BusinessInitHandlerHubInfo extends HubServiceInfo {
    /**
     * Registers BusinessInitEntranceHandler under EntranceHandler,
     * created through its no-arg constructor.
     */
    public BusinessInitHandlerHubInfo() {
        // 服务组
        group = EntranceHandler.class;
        // 服务实现类
        impl = BusinessInitEntranceHandler.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
