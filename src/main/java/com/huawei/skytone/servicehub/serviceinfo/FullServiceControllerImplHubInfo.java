/*
 * Fills the inherited HubServiceInfo fields with constant class literals in its constructor, here
 * with the singleton flag set to true.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.ui.servicesettings.controller.FullServiceControllerImpl;
import com.huawei.hms.network.networkkit.api.AuthGateway;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Its AuthGateway counterpart FullServiceControllerEmptyImplHubInfo leaves isSingleton false, so
 * the two entries differ in both implementation and flag.
 */
public class FullServiceControllerImplHubInfo extends HubServiceInfo {
    /**
     * Registers FullServiceControllerImpl under AuthGateway as a singleton,
     * created through its no-arg constructor.
     */
    public FullServiceControllerImplHubInfo() {
        // 服务组
        group = AuthGateway.class;
        // 服务实现类
        impl = FullServiceControllerImpl.class;
        // 是否单例
        isSingleton = true;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
