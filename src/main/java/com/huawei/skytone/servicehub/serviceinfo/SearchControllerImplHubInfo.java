/*
 * Binds SearchControllerImpl to the SkytoneService group as a singleton entry built through
 * ServiceCreator.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.controller.impl.search.SearchControllerImpl;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.SkytoneService;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * 《搜索框》 控制器接口
 */
public class SearchControllerImplHubInfo extends HubServiceInfo {
    /**
     * Shares group and creator with SearchControllerEmptyImplHubInfo, which registers
     * EmptySearchController with isSingleton false.
     */
    public SearchControllerImplHubInfo() {
        super();
        // 服务组
        group = SkytoneService.class;
        // 服务实现类
        impl = SearchControllerImpl.class;
        // 是否单例
        isSingleton = true;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
