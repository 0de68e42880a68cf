package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.NotificationTypedFactory;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.TypedFactory;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Registers NotificationTypedFactory under its @HubService group TypedFactory.
 */
public class NotificationTypedFactoryHubInfo extends HubServiceInfo {
    /**
     * 创建默认接口实现
     */
    public NotificationTypedFactoryHubInfo() {
        group = TypedFactory.class;
        impl = NotificationTypedFactory.class;
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
