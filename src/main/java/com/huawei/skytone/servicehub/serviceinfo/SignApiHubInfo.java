package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.ApiHandler;
import com.huawei.hms.network.networkkit.api.bi2;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

public class SignApiHubInfo extends HubServiceInfo {
    /**
     * Registers bi2 under ApiHandler beside h62. It is not a singleton and is created by ServiceCreator.
     */
    public SignApiHubInfo() {
        super();
        // 服务组
        group = ApiHandler.class;
        // 服务实现类
        impl = bi2.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
