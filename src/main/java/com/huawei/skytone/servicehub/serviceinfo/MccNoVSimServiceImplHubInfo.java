/*
 * Sets the inherited HubServiceInfo fields once in its constructor from fixed class literals and a
 * false singleton flag.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ClientInfoProvider;
import com.huawei.hms.network.networkkit.api.MccNoVSimServiceImpl;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * ClientInfoProvider is the group of this descriptor alone; the impl class is imported from the
 * networkkit api package.
 */
public class MccNoVSimServiceImplHubInfo extends HubServiceInfo {
    /**
     * Registers MccNoVSimServiceImpl under ClientInfoProvider,
     * created through its no-arg constructor.
     */
    public MccNoVSimServiceImplHubInfo() {
        // 服务组
        group = ClientInfoProvider.class;
        // 服务实现类
        impl = MccNoVSimServiceImpl.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
