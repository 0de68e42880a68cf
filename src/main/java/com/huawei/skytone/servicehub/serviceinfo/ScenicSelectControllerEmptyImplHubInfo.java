/*
 * Binds EmptyScenicSelectController to the DataRepository2 group as a non-singleton entry built
 * through ServiceCreator.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.DataRepository2;
import com.huawei.hms.network.networkkit.api.EmptyScenicSelectController;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

public class ScenicSelectControllerEmptyImplHubInfo extends HubServiceInfo {
    /**
     * ScenicSelectControllerImplHubInfo registers ScenicSelectControllerImpl in this same group
     * with the same creator, but with isSingleton set true.
     */
    public ScenicSelectControllerEmptyImplHubInfo() {
        // 服务组
        group = DataRepository2.class;
        // 服务实现类
        impl = EmptyScenicSelectController.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
