package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.controller.impl.product.ProductService;
import com.huawei.hms.network.networkkit.api.SkytoneDataService;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Unlike most entries here, this one uses ProductService.ProductServiceSupplier instead of ServiceCreator, so
 * construction follows that supplier.
 */
public class ProductServiceImplHubInfo extends HubServiceInfo {
    public ProductServiceImplHubInfo() {
        // 服务组
        group = SkytoneDataService.class;
        // 服务实现类
        impl = ProductService.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ProductService.ProductServiceSupplier.class;
    }
}
