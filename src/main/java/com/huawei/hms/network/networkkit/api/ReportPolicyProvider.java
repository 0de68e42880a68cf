/*
 * Supplies the middle-end report policy and the card exposure rule; get looks up the
 * implementation registered for this interface in ServiceLocator.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.http.skytone.response.serviceparams.CardExposureRule;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.MiddleEndReportPolicy;

/**
 * 上报策略相关配置
 *
 */
public interface ReportPolicyProvider {
    static ReportPolicyProvider get() {
        return ServiceLocator.get(ReportPolicyProvider.class);
    }

    MiddleEndReportPolicy getMiddleEndReportPolicy();

    CardExposureRule getCardExposureRule();
}
