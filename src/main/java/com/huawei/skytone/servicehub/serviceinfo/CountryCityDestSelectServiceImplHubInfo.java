/*
 * Describes a service-hub entry that binds CountryCityRepository to
 * CountryCityDestSelectServiceImpl by filling the inherited HubServiceInfo fields on construction.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.controller.impl.countrycity.CountryCityDestSelectServiceImpl;
import com.huawei.hms.network.networkkit.api.CountryCityRepository;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * HubServiceInfo
 */
public class CountryCityDestSelectServiceImplHubInfo extends HubServiceInfo {

    /**
     * 构造函数
     */
    public CountryCityDestSelectServiceImplHubInfo() {
        this.group = CountryCityRepository.class;
        this.impl = CountryCityDestSelectServiceImpl.class;
        // Singleton here; the matching empty entry for CountryCityRepository sets this flag to
        // false.
        this.isSingleton = true;
        this.creator = ServiceCreator.class;
    }
}
