/*
 * Makes AnalogThreeCardServiceImpl a StateProvider singleton: its entry creates it through
 * ServiceCreator on the first lookup that reaches it and returns that same instance afterwards.
 * The EmptyAnalogThreeCardService entry in the same group is created anew each time.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.controller.impl.simcard.AnalogThreeCardServiceImpl;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.StateProvider;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

public class AnalogThreeCardServiceImplHubInfo extends HubServiceInfo {
    /**
     * Registers AnalogThreeCardServiceImpl under p3 as a singleton,
     * created through its no-arg constructor.
     */
    public AnalogThreeCardServiceImplHubInfo() {
        // 服务组
        group = StateProvider.class;
        // 服务实现类
        impl = AnalogThreeCardServiceImpl.class;
        // 是否单例
        isSingleton = true;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
