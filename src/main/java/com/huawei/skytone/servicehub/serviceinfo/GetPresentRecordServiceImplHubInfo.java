/*
 * Sets the inherited group, impl, isSingleton and creator fields once in its constructor, giving
 * every instance the same constant values.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.PresentCardRecordServiceImpl;
import com.huawei.hms.network.networkkit.api.PresentCardService;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Pairs with GetPresentRecordServiceEmptyImplHubInfo on PresentCardService; here impl is
 * PresentCardRecordServiceImpl, imported from the networkkit api package.
 */
public class GetPresentRecordServiceImplHubInfo extends HubServiceInfo {
    /**
     * Registers PresentCardRecordServiceImpl under PresentCardService,
     * created through its no-arg constructor.
     */
    public GetPresentRecordServiceImplHubInfo() {
        // 服务组
        group = PresentCardService.class;
        // 服务实现类
        impl = PresentCardRecordServiceImpl.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
