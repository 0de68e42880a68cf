package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.EmptyProductService;
import com.huawei.hms.network.networkkit.api.SkytoneDataService;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Registers EmptyProductService under SkytoneDataService with the shared ServiceCreator creator. ProductServiceImplHubInfo uses its own
 * supplier.
 */
public class ProductServiceEmptyImplHubInfo extends HubServiceInfo {
    public ProductServiceEmptyImplHubInfo() {
        // 服务组
        group = SkytoneDataService.class;
        // 服务实现类
        impl = EmptyProductService.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
