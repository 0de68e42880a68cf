/*
 * Binds EmptySearchController to the SkytoneService group as a non-singleton entry built through
 * ServiceCreator.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.EmptySearchController;
import com.huawei.hms.network.networkkit.api.SkytoneService;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * 《搜索框》 控制器接口
 */
public class SearchControllerEmptyImplHubInfo extends HubServiceInfo {
    /**
     * SearchControllerImplHubInfo sets the same group and creator with isSingleton true, so only
     * impl and that flag differ.
     */
    public SearchControllerEmptyImplHubInfo() {
        super();
        // 服务组
        group = SkytoneService.class;
        // 服务实现类
        impl = EmptySearchController.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
