/*
 * Describes one binding purely through constructor assignments to the inherited group, impl,
 * isSingleton and creator fields, with no runtime input.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.AuthGateway;
import com.huawei.hms.network.networkkit.api.EmptyFullServiceController;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Shares the AuthGateway group with FullServiceControllerImplHubInfo, which names
 * FullServiceControllerImpl and sets isSingleton true; this entry leaves it false.
 */
public class FullServiceControllerEmptyImplHubInfo extends HubServiceInfo {
    /**
     * Registers EmptyFullServiceController under AuthGateway,
     * created through its no-arg constructor.
     */
    public FullServiceControllerEmptyImplHubInfo() {
        // 服务组
        group = AuthGateway.class;
        // 服务实现类
        impl = EmptyFullServiceController.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
