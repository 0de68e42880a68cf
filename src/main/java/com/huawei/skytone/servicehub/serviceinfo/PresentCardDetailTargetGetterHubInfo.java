package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.PresentCardDetailGenerator;
import com.huawei.hms.network.networkkit.api.TypedFactory;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * 页面目的信息获取器配置元数据
 */
public class PresentCardDetailTargetGetterHubInfo extends HubServiceInfo {

    /**
     * Registers PresentCardDetailGenerator under TypedFactory beside the other target getters. It is not a singleton and is built
     * by ServiceCreator.
     */
    public PresentCardDetailTargetGetterHubInfo() {
        super();
        // 服务组
        group = TypedFactory.class;
        // 服务实现类
        impl = PresentCardDetailGenerator.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
