/*
 * Enters EmptyServiceParamsService2 under the ReportPolicyProvider group; the constructor sets all
 * four inherited HubServiceInfo fields.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.EmptyServiceParamsService2;
import com.huawei.hms.network.networkkit.api.ReportPolicyProvider;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Client parameter information provider interface EmptyServiceParamsService
 */
public class MiddleReportServiceEmptyImplHubInfo extends HubServiceInfo {
    /**
     * Constructor
     */
    public MiddleReportServiceEmptyImplHubInfo() {
        group = ReportPolicyProvider.class;
        // Pairs with ReportPolicyProvider2 from MiddleReportServiceImplHubInfo, which has the same
        // group, singleton flag and creator.
        impl = EmptyServiceParamsService2.class;
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
