package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.logic.protocol.ProtocolServiceImpl;
import com.huawei.hms.network.networkkit.api.Cleaner;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Registers the nested ProtocolServiceImpl.ProtocolCleaner under Cleaner, the group
 * SearchCountryCacheCleaner also joins.
 */
public class ProtocolCleanerHubInfo extends HubServiceInfo {
    public ProtocolCleanerHubInfo() {
        super();
        // 服务组
        group = Cleaner.class;
        // 服务实现类
        impl = ProtocolServiceImpl.ProtocolCleaner.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
