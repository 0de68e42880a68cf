/*
 * China-region provider of reporting policies registered with the service hub; both getters read
 * the locally cached service parameters on each call and pull one rule from them.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.http.skytone.response.serviceparams.CardExposureRule;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.MiddleEndReportPolicy;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.ServiceParams;
import com.huawei.hiskytone.repositories.cache.ServiceParamsCache;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.servicehub.model.anno.HubService;

@HiSkyToneFlavor(region = Region.CHINA)
@HubService(group = ReportPolicyProvider.class)
public class ReportPolicyProvider2 implements ReportPolicyProvider {

    @Override
    public MiddleEndReportPolicy getMiddleEndReportPolicy() {
        ServiceParams params = ServiceParamsCache.getInstance().getLocalParams();
        // Null when no local parameters are cached, so callers must handle a missing policy; the
        // same guard applies to the card exposure rule.
        return params == null ? null : params.getMiddleEndReportPolicy();
    }

    @Override
    public CardExposureRule getCardExposureRule() {
        ServiceParams params = ServiceParamsCache.getInstance().getLocalParams();
        return params == null ? null : params.getCardExposureRule();
    }
}
