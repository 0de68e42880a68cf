package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.serviceparams.ServiceParamsNoVSimServiceImpl;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.ServiceGateway;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * 服务器参数获取，不启动vsim
 */
public class ServiceParamsNoVSimServiceImplHubInfo extends HubServiceInfo {
    /**
     * One of three ServiceGateway entries, beside EmptyServiceParamsService and ServiceParamsServiceImpl. It is not a singleton and
     * is built by ServiceCreator.
     */
    public ServiceParamsNoVSimServiceImplHubInfo() {
        // 服务组
        group = ServiceGateway.class;
        // 服务实现类
        impl = ServiceParamsNoVSimServiceImpl.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
