/*
 * Binds PlmnServiceImpl to the TextResolver group as a non-singleton entry built through
 * ServiceCreator.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;
import com.huawei.hms.network.networkkit.api.PlmnServiceImpl;
import com.huawei.hms.network.networkkit.api.TextResolver;

public class PlmnServiceImplHubInfo extends HubServiceInfo {
    /**
     * Matches PlmnServiceEmptyImplHubInfo in group, creator and singleton flag, so only impl sets
     * the two entries apart.
     */
    public PlmnServiceImplHubInfo() {
        // 服务组
        group = TextResolver.class;
        // 服务实现类
        impl = PlmnServiceImpl.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
