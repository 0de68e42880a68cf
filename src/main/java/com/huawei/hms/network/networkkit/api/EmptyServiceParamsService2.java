/*
 * Fallback ReportPolicyProvider registered for the default region through its annotations. Both
 * getters log a warning and return null, so any caller reaching this implementation must tolerate
 * null rules and policies.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.http.skytone.response.serviceparams.CardExposureRule;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.MiddleEndReportPolicy;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

@HubService(group = ReportPolicyProvider.class)
@HiSkyToneFlavor(region = Region.DEFAULT)
public class EmptyServiceParamsService2 implements ReportPolicyProvider {
    private static final String LOG_TAG = "ServiceParamsServiceEmptyImpl";

    @Override
    public CardExposureRule getCardExposureRule() {
        Logger2.warn(LOG_TAG, "getCardExposureRule is no implement");
        return null;
    }

    @Override
    public MiddleEndReportPolicy getMiddleEndReportPolicy() {
        Logger2.warn(LOG_TAG, "getMiddleEndReportPolicy is no implement");
        return null;
    }
}
