package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.NotificationTypedFactory;
import com.huawei.hms.network.networkkit.api.TypedFactory;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * 页面目的信息获取器配置元数据
 */
public class SearchCountryTargetGetterHubInfo extends HubServiceInfo {

    /**
     * Registers NotificationTypedFactory (page "20", the search-country page) as another TypedFactory target getter. It is not a singleton and is created by ServiceCreator.
     */
    public SearchCountryTargetGetterHubInfo() {
        super();
        // 服务组
        group = TypedFactory.class;
        // 服务实现类
        impl = NotificationTypedFactory.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
