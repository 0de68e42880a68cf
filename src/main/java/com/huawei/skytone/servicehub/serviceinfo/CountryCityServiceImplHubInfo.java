/*
 * Describes a service-hub entry that binds SkytoneHttpService to CountryCityServiceImpl through
 * the inherited HubServiceInfo fields.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.controller.impl.countrycity.CountryCityServiceImpl;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.SkytoneHttpService;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * HubServiceInfo
 */
public class CountryCityServiceImplHubInfo extends HubServiceInfo {

    /**
     * 创建默认接口实现
     */
    public CountryCityServiceImplHubInfo() {
        this.group = SkytoneHttpService.class;
        this.impl = CountryCityServiceImpl.class;
        // Singleton, in contrast to EmptyCountryCityService, which is registered for the same
        // group with this flag false.
        this.isSingleton = true;
        this.creator = ServiceCreator.class;
    }
}
