package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.xt1;
import com.huawei.hms.network.networkkit.api.wt1;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Registers xt1 under the wt1 group, created by ServiceCreator and not kept as a singleton.
 */
public class PlmnServiceEmptyImplHubInfo extends HubServiceInfo {
    public PlmnServiceEmptyImplHubInfo() {
        // 服务组
        group = wt1.class;
        // 服务实现类
        impl = xt1.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
