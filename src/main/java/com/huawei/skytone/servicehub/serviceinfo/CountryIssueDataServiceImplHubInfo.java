/*
 * Describes a service-hub entry that binds CountryIssueService to CountryIssueServiceImpl as a
 * singleton, set through the inherited HubServiceInfo fields.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.country.service.CountryIssueService;
import com.huawei.skytone.country.service.impl.CountryIssueServiceImpl;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

public class CountryIssueDataServiceImplHubInfo extends HubServiceInfo {

    /**
     * 创建默认接口实现
     */
    public CountryIssueDataServiceImplHubInfo() {
        // Both the group interface and its implementation come from the skytone country service
        // packages rather than the networkkit api.
        group = CountryIssueService.class;
        impl = CountryIssueServiceImpl.class;
        isSingleton = true;
        creator = ServiceCreator.class;
    }
}
