package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.EmptyServiceParamsService;
import com.huawei.hms.network.networkkit.api.ServiceGateway;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

public class ServiceParamsServiceEmptyImplHubInfo extends HubServiceInfo {
    /**
     * Registers EmptyServiceParamsService under ServiceGateway, which has two other implementations. It is not a singleton.
     */
    public ServiceParamsServiceEmptyImplHubInfo() {
        // 服务组
        group = ServiceGateway.class;
        // 服务实现类
        impl = EmptyServiceParamsService.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
