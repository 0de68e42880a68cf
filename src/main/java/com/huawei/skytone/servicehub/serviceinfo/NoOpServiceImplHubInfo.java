/*
 * Holds one constant binding, written into the inherited HubServiceInfo fields by the constructor
 * and never changed here.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ApiInitializer;
import com.huawei.hms.network.networkkit.api.NoOpServiceImpl;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Registers NoOpServiceImpl under its @HubService group ApiInitializer.
 */
public class NoOpServiceImplHubInfo extends HubServiceInfo {
    /**
     * 创建默认接口实现
     */
    public NoOpServiceImplHubInfo() {
        // ApiInitializer is the group in this descriptor alone within the package.
        group = ApiInitializer.class;
        impl = NoOpServiceImpl.class;
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
