package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.gf2;
import com.huawei.hms.network.networkkit.api.ff2;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

public class ServiceParamsServiceEmptyImplHubInfo extends HubServiceInfo {
    /**
     * Registers gf2 under ff2, which has two other implementations. It is not a singleton.
     */
    public ServiceParamsServiceEmptyImplHubInfo() {
        // 服务组
        group = ff2.class;
        // 服务实现类
        impl = gf2.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
