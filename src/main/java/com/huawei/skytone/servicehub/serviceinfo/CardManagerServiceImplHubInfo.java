/*
 * Routes CardManagerService lookups to SimCardManagerImpl. Since isSingleton is false, two
 * getService(CardManagerService.class) calls give two separate SimCardManagerImpl objects, each
 * built through ServiceCreator, so fields held by one instance are not shared with other callers.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.controller.impl.simcard.SimCardManagerImpl;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.CardManagerService;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

public class CardManagerServiceImplHubInfo extends HubServiceInfo {
    /**
     * Registers SimCardManagerImpl under CardManagerService, created through its no-arg constructor.
     */
    public CardManagerServiceImplHubInfo() {
        // 服务组
        group = CardManagerService.class;
        // 服务实现类
        impl = SimCardManagerImpl.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
