/*
 * Describes a service-hub entry that binds EntranceService to EmptyEntranceController through the
 * inherited HubServiceInfo fields.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.EmptyEntranceController;
import com.huawei.hms.network.networkkit.api.EntranceService;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * EntranceController 空实现
 */
public class EntranceControllerEmptyImplHubInfo extends HubServiceInfo {

    /**
     * 默认构造函数，注册 EmptyEntranceController 实现
     */
    public EntranceControllerEmptyImplHubInfo() {
        group = EntranceService.class;
        impl = EmptyEntranceController.class;
        // Non-singleton, while EntranceControllerImplHubInfo registers EntranceControllerImpl for
        // the same EntranceService group with this flag true.
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
