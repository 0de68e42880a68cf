package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.EmptyProtocolService;
import com.huawei.hms.network.networkkit.api.PrivacyDialogManager;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Registers EmptyProtocolService under n12 with ServiceCreator. The ProtocolServiceImpl entry for n12 uses its own supplier
 * instead.
 */
public class ProtocolServiceEmptyImplHubInfo extends HubServiceInfo {
    public ProtocolServiceEmptyImplHubInfo() {
        // 服务组
        group = PrivacyDialogManager.class;
        // 服务实现类
        impl = EmptyProtocolService.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
