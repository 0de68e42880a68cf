package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.controller.impl.search.QueryHotelController;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.HotelQueryService;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Registers QueryHotelController under HotelQueryService as a singleton, unlike the
 * QueryHotelControllerEmptyImpl entry that shares the group.
 */
public class QueryHotelControllerImplHubInfo extends HubServiceInfo {
    public QueryHotelControllerImplHubInfo() {
        super();
        // 服务组
        group = HotelQueryService.class;
        // 服务实现类
        impl = QueryHotelController.class;
        // 是否单例
        isSingleton = true;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
