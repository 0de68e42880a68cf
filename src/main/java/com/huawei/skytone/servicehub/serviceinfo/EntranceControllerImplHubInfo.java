/*
 * Describes a service-hub entry that binds EntranceService to EntranceControllerImpl as a
 * singleton, through the inherited HubServiceInfo fields.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.controller.impl.entrance.EntranceControllerImpl;
import com.huawei.hms.network.networkkit.api.EntranceService;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * EntranceController 实现
 */
public class EntranceControllerImplHubInfo extends HubServiceInfo {
    /**
     * 默认构造函数，注册 EntranceControllerImpl 实现
     */
    public EntranceControllerImplHubInfo() {
        group = EntranceService.class;
        impl = EntranceControllerImpl.class;
        // Differs from the EmptyEntranceController entry for EntranceService, which sets this flag
        // to false.
        isSingleton = true;
        creator = ServiceCreator.class;
    }
}
