package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.ApiHandler;
import com.huawei.hms.network.networkkit.api.h62;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Registers h62 under ApiHandler, the group SignApiHubInfo also uses. It is created anew by ServiceCreator each time.
 */
public class RefreshUnreadMsgApiHubInfo extends HubServiceInfo {
    public RefreshUnreadMsgApiHubInfo() {
        super();
        // 服务组
        group = ApiHandler.class;
        // 服务实现类
        impl = h62.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
