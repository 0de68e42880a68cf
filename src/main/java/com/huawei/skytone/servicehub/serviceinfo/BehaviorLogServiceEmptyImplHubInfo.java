/*
 * Sits in the AppLogManager group alongside BehaviourLogServiceImpl.
 * getService(AppLogManager.class) returns whichever of the two the registry lists first, while a
 * full stream over the group creates both, each anew per lookup.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.AppLogManager;
import com.huawei.hms.network.networkkit.api.EmptyBehaviorLogService;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

public class BehaviorLogServiceEmptyImplHubInfo extends HubServiceInfo {
    /**
     * Registers EmptyBehaviorLogService under AppLogManager,
     * created through its no-arg constructor.
     */
    public BehaviorLogServiceEmptyImplHubInfo() {
        // 服务组
        group = AppLogManager.class;
        // 服务实现类
        impl = EmptyBehaviorLogService.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
