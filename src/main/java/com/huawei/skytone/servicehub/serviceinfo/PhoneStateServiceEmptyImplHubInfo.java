package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.EmptyPhoneStateService;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.SparseIntArrayService;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Registers EmptyPhoneStateService under the rt1 group as a non-singleton built by ServiceCreator. PhoneStateServiceImplHubInfo
 * shares the group but is a singleton.
 */
public class PhoneStateServiceEmptyImplHubInfo extends HubServiceInfo {
    public PhoneStateServiceEmptyImplHubInfo() {
        // 服务组
        group = SparseIntArrayService.class;
        // 服务实现类
        impl = EmptyPhoneStateService.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
