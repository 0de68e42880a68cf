/*
 * Holds one fixed binding: the constructor fills the inherited group, impl, isSingleton and
 * creator fields and does nothing more.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.hms.hwid.HwIdServiceImpl;
import com.huawei.hms.network.networkkit.api.AccountService2;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Among the three AccountService2 descriptors, only this one takes its impl from the
 * hiskytone.hms.hwid package.
 */
public class HwIDServiceImplHubInfo extends HubServiceInfo {
    /**
     * Registers HwIdServiceImpl under AccountService2, created through its no-arg constructor.
     */
    public HwIDServiceImplHubInfo() {
        // 服务组
        group = AccountService2.class;
        // 服务实现类
        impl = HwIdServiceImpl.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
