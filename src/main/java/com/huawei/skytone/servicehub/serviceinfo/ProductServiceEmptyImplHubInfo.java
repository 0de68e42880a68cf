package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.iz1;
import com.huawei.hms.network.networkkit.api.hz1;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Registers iz1 under hz1 with the shared ServiceCreator creator. ProductServiceImplHubInfo uses its own
 * supplier.
 */
public class ProductServiceEmptyImplHubInfo extends HubServiceInfo {
    public ProductServiceEmptyImplHubInfo() {
        // 服务组
        group = hz1.class;
        // 服务实现类
        impl = iz1.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
