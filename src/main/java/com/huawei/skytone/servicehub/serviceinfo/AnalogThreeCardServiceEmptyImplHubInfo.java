/*
 * Shares the StateProvider group with the singleton AnalogThreeCardServiceImpl registration.
 * Whichever of the two ServiceHubRegistry lists first is what getService(StateProvider.class)
 * returns, and this one is rebuilt through ServiceCreator on every lookup.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.EmptyAnalogThreeCardService;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.StateProvider;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

public class AnalogThreeCardServiceEmptyImplHubInfo extends HubServiceInfo {
    /**
     * Registers EmptyAnalogThreeCardService under StateProvider,
     * created through its no-arg constructor.
     */
    public AnalogThreeCardServiceEmptyImplHubInfo() {
        // 服务组
        group = StateProvider.class;
        // 服务实现类
        impl = EmptyAnalogThreeCardService.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
