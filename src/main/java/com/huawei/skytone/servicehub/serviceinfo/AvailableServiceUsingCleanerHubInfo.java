/*
 * Places AvailableServiceCache.AvailableServiceCleaner in the Cleaner group beside the other cache
 * cleaners. As a non-singleton it is constructed through ServiceCreator on each lookup, so no
 * instance is reused from one Cleaner stream to the next.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.repositories.memory.AvailableServiceCache;
import com.huawei.hms.network.networkkit.api.Cleaner;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

public class AvailableServiceUsingCleanerHubInfo extends HubServiceInfo {
    /**
     * Registers AvailableServiceCache.AvailableServiceCleaner under Cleaner,
     * created through its no-arg constructor.
     */
    public AvailableServiceUsingCleanerHubInfo() {
        // 服务组
        group = Cleaner.class;
        // 服务实现类
        impl = AvailableServiceCache.AvailableServiceCleaner.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
