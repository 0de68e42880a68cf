package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.ApiHandler;
import com.huawei.hms.network.networkkit.api.SignApi;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

public class SignApiHubInfo extends HubServiceInfo {
    /**
     * Registers SignApi under ApiHandler beside RefreshUnreadMsgApi. It is not a singleton and is created by ServiceCreator.
     */
    public SignApiHubInfo() {
        super();
        // 服务组
        group = ApiHandler.class;
        // 服务实现类
        impl = SignApi.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
