package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;
import com.huawei.hms.network.networkkit.api.EmptyPlmnService;
import com.huawei.hms.network.networkkit.api.TextResolver;

/**
 * Registers xt1 under the wt1 group, created by ServiceCreator and not kept as a singleton.
 */
public class PlmnServiceEmptyImplHubInfo extends HubServiceInfo {
    public PlmnServiceEmptyImplHubInfo() {
        // 服务组
        group = TextResolver.class;
        // 服务实现类
        impl = EmptyPlmnService.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
