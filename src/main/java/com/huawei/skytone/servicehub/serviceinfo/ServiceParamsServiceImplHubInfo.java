package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.serviceparams.ServiceParamsServiceImpl;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.ServiceGateway;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

public class ServiceParamsServiceImplHubInfo extends HubServiceInfo {
    /**
     * Registers ServiceParamsServiceImpl under ServiceGateway. Unlike most full implementations here it is
     * not a singleton.
     */
    public ServiceParamsServiceImplHubInfo() {
        // 服务组
        group = ServiceGateway.class;
        // 服务实现类
        impl = ServiceParamsServiceImpl.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
