/*
 * Fills the inherited HubServiceInfo fields with constant class literals in its constructor,
 * marking the binding as a singleton.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.controller.impl.trafficselect.GlobalTrafficSelectControllerImpl;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.ServiceDataCache;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Unlike its ServiceDataCache sibling GlobalTrafficSelectControllerEmptyImplHubInfo, this entry
 * sets isSingleton true and takes its impl from the controller.impl.trafficselect package.
 */
public class GlobalTrafficSelectControllerImplHubInfo extends HubServiceInfo {
    /**
     * Registers GlobalTrafficSelectControllerImpl under ServiceDataCache as a singleton,
     * created through its no-arg constructor.
     */
    public GlobalTrafficSelectControllerImplHubInfo() {
        // 服务组
        group = ServiceDataCache.class;
        // 服务实现类
        impl = GlobalTrafficSelectControllerImpl.class;
        // 是否单例
        isSingleton = true;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
