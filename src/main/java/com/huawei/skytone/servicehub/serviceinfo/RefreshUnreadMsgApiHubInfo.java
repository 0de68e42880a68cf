package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.ApiHandler;
import com.huawei.hms.network.networkkit.api.RefreshUnreadMsgApi;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Registers RefreshUnreadMsgApi under ApiHandler, the group SignApiHubInfo also uses. It is created anew by ServiceCreator each time.
 */
public class RefreshUnreadMsgApiHubInfo extends HubServiceInfo {
    public RefreshUnreadMsgApiHubInfo() {
        super();
        // 服务组
        group = ApiHandler.class;
        // 服务实现类
        impl = RefreshUnreadMsgApi.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
