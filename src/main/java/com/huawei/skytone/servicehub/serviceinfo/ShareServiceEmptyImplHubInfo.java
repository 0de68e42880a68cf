/*
 * Binds EmptyShareService to the ShareManager group as a non-singleton entry built through
 * ServiceCreator.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;
import com.huawei.hms.network.networkkit.api.EmptyShareService;
import com.huawei.hms.network.networkkit.api.ShareManager;

public class ShareServiceEmptyImplHubInfo extends HubServiceInfo {
    /**
     * ShareServiceImplHubInfo registers ShareServiceImpl in this same group and creator, but with
     * isSingleton true.
     */
    public ShareServiceEmptyImplHubInfo() {
        // 服务组
        group = ShareManager.class;
        // 服务实现类
        impl = EmptyShareService.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
