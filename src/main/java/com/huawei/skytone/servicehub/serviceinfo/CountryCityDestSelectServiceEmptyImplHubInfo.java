/*
 * Describes a service-hub entry that binds CountryCityRepository to
 * CountryCityDestSelectEmptyService; the constructor assigns the inherited fields through this.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.CountryCityDestSelectEmptyService;
import com.huawei.hms.network.networkkit.api.CountryCityRepository;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * HubServiceInfo
 */
public class CountryCityDestSelectServiceEmptyImplHubInfo extends HubServiceInfo {

    /**
     * 构造函数
     */
    public CountryCityDestSelectServiceEmptyImplHubInfo() {
        this.group = CountryCityRepository.class;
        this.impl = CountryCityDestSelectEmptyService.class;
        // Non-singleton, while CountryCityDestSelectServiceImplHubInfo registers
        // CountryCityDestSelectServiceImpl under the same group as a singleton.
        this.isSingleton = false;
        this.creator = ServiceCreator.class;
    }
}
