/*
 * Describes a service-hub entry that binds SkytoneHttpService to EmptyCountryCityService through
 * the inherited HubServiceInfo fields.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.EmptyCountryCityService;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.SkytoneHttpService;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * HubServiceInfo
 */
public class CountryCityServiceEmptyImplHubInfo extends HubServiceInfo {

    /**
     * 创建默认接口实现
     */
    public CountryCityServiceEmptyImplHubInfo() {
        // The group is SkytoneHttpService, which it shares with CountryCityServiceImplHubInfo;
        // that entry registers CountryCityServiceImpl and sets isSingleton true instead.
        this.group = SkytoneHttpService.class;
        this.impl = EmptyCountryCityService.class;
        this.isSingleton = false;
        this.creator = ServiceCreator.class;
    }
}
