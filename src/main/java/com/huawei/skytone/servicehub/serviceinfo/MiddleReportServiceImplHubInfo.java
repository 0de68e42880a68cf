/*
 * Places ReportPolicyProvider2 under ReportPolicyProvider, non-singleton and made by
 * ServiceCreator, through the inherited HubServiceInfo fields.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ReportPolicyProvider;
import com.huawei.hms.network.networkkit.api.ReportPolicyProvider2;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Summarize the server logic ReportPolicyProvider
 */
public class MiddleReportServiceImplHubInfo extends HubServiceInfo {
    /**
     * Constructor
     */
    public MiddleReportServiceImplHubInfo() {
        group = ReportPolicyProvider.class;
        // Same group as EmptyServiceParamsService2; only this impl class tells the two entries
        // apart.
        impl = ReportPolicyProvider2.class;
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
