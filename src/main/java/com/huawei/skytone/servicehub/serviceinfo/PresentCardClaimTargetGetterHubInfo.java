package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.ServiceTypeHandler;
import com.huawei.hms.network.networkkit.api.TypedFactory;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * 页面目的信息获取器配置元数据
 */
public class PresentCardClaimTargetGetterHubInfo extends HubServiceInfo {


    /**
     * Registers ServiceTypeHandler as one of several TypedFactory target getters, each created anew by ServiceCreator rather than
     * shared.
     */
    public PresentCardClaimTargetGetterHubInfo() {
        super();
        // 服务组
        group = TypedFactory.class;
        // 服务实现类
        impl = ServiceTypeHandler.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
