/*
 * Acts as a constant descriptor whose constructor sets the inherited group, impl, isSingleton and
 * creator fields once and does nothing more.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ChinaFlavorRegion;
import com.huawei.hms.network.networkkit.api.CountryCodeProvider;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Registers ChinaFlavorRegion under its @HubService group CountryCodeProvider.
 */
public class ChinaFlavorRegionHubInfo extends HubServiceInfo {
    /**
     * 创建默认接口实现
     */
    public ChinaFlavorRegionHubInfo() {
        // CountryCodeProvider is used as a group here and nowhere else in this package.
        group = CountryCodeProvider.class;
        impl = ChinaFlavorRegion.class;
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
