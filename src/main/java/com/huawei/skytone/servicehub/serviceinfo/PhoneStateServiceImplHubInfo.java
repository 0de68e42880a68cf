/*
 * Binds PhoneStateServiceImpl to the SparseIntArrayService group as a singleton entry built
 * through ServiceCreator.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.phonestate.PhoneStateServiceImpl;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.SparseIntArrayService;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

public class PhoneStateServiceImplHubInfo extends HubServiceInfo {
    /**
     * Same group and creator as PhoneStateServiceEmptyImplHubInfo, so only impl and the singleton
     * flag set the two entries apart.
     */
    public PhoneStateServiceImplHubInfo() {
        // 服务组
        group = SparseIntArrayService.class;
        // 服务实现类
        impl = PhoneStateServiceImpl.class;
        // 是否单例
        isSingleton = true;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
