/*
 * Holds one fixed binding: the constructor sets the four inherited HubServiceInfo fields from
 * class literals and a false singleton flag.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.GetPresentRecordServiceEmptyImpl;
import com.huawei.hms.network.networkkit.api.PresentCardService;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * PresentCardService also appears in GetPresentRecordServiceImplHubInfo; both leave isSingleton
 * false and use ServiceCreator, differing only in the impl they name.
 */
public class GetPresentRecordServiceEmptyImplHubInfo extends HubServiceInfo {
    /**
     * Registers GetPresentRecordServiceEmptyImpl under PresentCardService,
     * created through its no-arg constructor.
     */
    public GetPresentRecordServiceEmptyImplHubInfo() {
        // 服务组
        group = PresentCardService.class;
        // 服务实现类
        impl = GetPresentRecordServiceEmptyImpl.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
