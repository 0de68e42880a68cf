package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.SchemaRouteGenerator;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.TypedFactory;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Registers SchemaRouteGenerator under its @HubService group TypedFactory.
 */
public class SchemaRouteGeneratorHubInfo extends HubServiceInfo {
    /**
     * 创建默认接口实现
     */
    public SchemaRouteGeneratorHubInfo() {
        group = TypedFactory.class;
        impl = SchemaRouteGenerator.class;
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
