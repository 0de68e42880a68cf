package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.HotelQueryService;
import com.huawei.hms.network.networkkit.api.QueryHotelControllerEmptyImpl;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Registers QueryHotelControllerEmptyImpl under HotelQueryService as a non-singleton.
 * QueryHotelController in the same group is a singleton.
 */
public class QueryHotelControllerEmptyImplHubInfo extends HubServiceInfo {
    public QueryHotelControllerEmptyImplHubInfo() {
        super();
        // 服务组
        group = HotelQueryService.class;
        // 服务实现类
        impl = QueryHotelControllerEmptyImpl.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
