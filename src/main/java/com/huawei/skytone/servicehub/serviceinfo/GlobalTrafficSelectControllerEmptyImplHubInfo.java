/*
 * Describes one binding through constructor assignments to the four inherited HubServiceInfo
 * fields, using class literals and a false singleton flag.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.GlobalTrafficSelectControllerEmptyImpl;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.ServiceDataCache;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * ServiceDataCache is shared with GlobalTrafficSelectControllerImplHubInfo, which sets isSingleton
 * true; this entry keeps it false while using the same creator.
 */
public class GlobalTrafficSelectControllerEmptyImplHubInfo extends HubServiceInfo {
    /**
     * Registers GlobalTrafficSelectControllerEmptyImpl under ServiceDataCache,
     * created through its no-arg constructor.
     */
    public GlobalTrafficSelectControllerEmptyImplHubInfo() {
        // 服务组
        group = ServiceDataCache.class;
        // 服务实现类
        impl = GlobalTrafficSelectControllerEmptyImpl.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
