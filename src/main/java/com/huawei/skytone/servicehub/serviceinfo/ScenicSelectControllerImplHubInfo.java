/*
 * Binds ScenicSelectControllerImpl to the DataRepository2 group as a singleton entry built through
 * ServiceCreator.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.controller.impl.scenicselect.ScenicSelectControllerImpl;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.DataRepository2;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

public class ScenicSelectControllerImplHubInfo extends HubServiceInfo {
    /**
     * Pairs with ScenicSelectControllerEmptyImplHubInfo, which uses the same group and creator but
     * leaves isSingleton false for EmptyScenicSelectController.
     */
    public ScenicSelectControllerImplHubInfo() {
        // 服务组
        group = DataRepository2.class;
        // 服务实现类
        impl = ScenicSelectControllerImpl.class;
        // 是否单例
        isSingleton = true;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
