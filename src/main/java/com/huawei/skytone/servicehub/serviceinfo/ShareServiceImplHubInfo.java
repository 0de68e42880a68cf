package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.ShareServiceImpl;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;
import com.huawei.hms.network.networkkit.api.ShareManager;

/**
 * Registers ShareServiceImpl under ShareManager as a singleton, unlike the EmptyShareService entry in that group.
 */
public class ShareServiceImplHubInfo extends HubServiceInfo {
    public ShareServiceImplHubInfo() {
        // 服务组
        group = ShareManager.class;
        // 服务实现类
        impl = ShareServiceImpl.class;
        // 是否单例
        isSingleton = true;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
