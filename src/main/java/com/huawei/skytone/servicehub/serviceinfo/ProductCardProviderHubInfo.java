/*
 * Acts as a constant descriptor whose constructor fills the inherited group, impl, isSingleton and
 * creator fields.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ProductCardProvider;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.TypedFactory;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Registers ProductCardProvider under its @HubService group TypedFactory.
 */
public class ProductCardProviderHubInfo extends HubServiceInfo {
    /**
     * 创建默认接口实现
     */
    public ProductCardProviderHubInfo() {
        // Shares the TypedFactory group with H5TargetGetterHubInfo, with an identical singleton
        // flag and creator.
        group = TypedFactory.class;
        impl = ProductCardProvider.class;
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
