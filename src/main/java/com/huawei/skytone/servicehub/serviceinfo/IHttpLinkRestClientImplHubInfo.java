/*
 * Writes fixed class literals into the inherited HubServiceInfo fields when constructed, with the
 * singleton flag set to true.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.HttpDispatcher;
import com.huawei.skytone.http.link.adapter.restclient.HttpLinkRestClient;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * HttpDispatcher is the group only here, and isSingleton is true, as in the HttpService entry of
 * IHttpProtocolImplHubInfo.
 */
public class IHttpLinkRestClientImplHubInfo extends HubServiceInfo {
    /**
     * Registers HttpLinkRestClient under HttpDispatcher as a singleton,
     * created through its no-arg constructor.
     */
    public IHttpLinkRestClientImplHubInfo() {
        // 服务组
        group = HttpDispatcher.class;
        // 服务实现类
        impl = HttpLinkRestClient.class;
        // 是否单例
        isSingleton = true;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
