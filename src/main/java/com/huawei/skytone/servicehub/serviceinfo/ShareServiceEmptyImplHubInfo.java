package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.rh2;
import com.huawei.hms.network.networkkit.api.qh2;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Registers rh2 under qh2 as a non-singleton. th2 in the same group is a singleton.
 */
public class ShareServiceEmptyImplHubInfo extends HubServiceInfo {
    public ShareServiceEmptyImplHubInfo() {
        // 服务组
        group = qh2.class;
        // 服务实现类
        impl = rh2.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
