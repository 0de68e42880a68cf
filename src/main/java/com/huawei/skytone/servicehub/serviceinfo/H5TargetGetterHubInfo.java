/*
 * Acts as a constant descriptor whose constructor assigns the inherited group, impl, isSingleton
 * and creator fields and nothing more.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.H5TargetGetter;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.TypedFactory;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * TypedFactory is also the group in ProductCardProviderHubInfo; both entries are non-singleton and
 * use ServiceCreator.
 */
public class H5TargetGetterHubInfo extends HubServiceInfo {
    /**
     * Registers H5TargetGetter under TypedFactory, created through its no-arg constructor.
     */
    public H5TargetGetterHubInfo() {
        // 服务组
        group = TypedFactory.class;
        // 服务实现类
        impl = H5TargetGetter.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
