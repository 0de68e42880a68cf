/*
 * Acts as a constant descriptor whose constructor assigns the inherited group, impl, isSingleton
 * and creator fields, marking a singleton.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.HttpProtocolImpl;
import com.huawei.hms.network.networkkit.api.HttpService;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * HttpService appears as a group only in this descriptor, one of the six in this package that set
 * isSingleton true.
 */
public class IHttpProtocolImplHubInfo extends HubServiceInfo {
    /**
     * Registers HttpProtocolImpl under HttpService as a singleton,
     * created through its no-arg constructor.
     */
    public IHttpProtocolImplHubInfo() {
        // 服务组
        group = HttpService.class;
        // 服务实现类
        impl = HttpProtocolImpl.class;
        // 是否单例
        isSingleton = true;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
