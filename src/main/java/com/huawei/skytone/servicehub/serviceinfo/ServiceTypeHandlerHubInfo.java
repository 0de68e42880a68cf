package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.ServiceTypeHandler;
import com.huawei.hms.network.networkkit.api.TypedFactory;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Registers ServiceTypeHandler under its @HubService group TypedFactory.
 */
public class ServiceTypeHandlerHubInfo extends HubServiceInfo {
    /**
     * 创建默认接口实现
     */
    public ServiceTypeHandlerHubInfo() {
        group = TypedFactory.class;
        impl = ServiceTypeHandler.class;
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
