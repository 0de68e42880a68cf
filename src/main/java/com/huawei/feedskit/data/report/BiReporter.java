/*
 * Configures the BI report channel at SDK start: it hands the application context to the report
 * library, builds an EventBuilder for the server address and an optional upId, and sets the OAID
 * on the shared ReportConfig.
 */
package com.huawei.feedskit.data.report;

import android.content.Context;

import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.report.EventBuilder;
import com.huawei.hicloud.report.utils.EventConst;
import com.huawei.hicloud.report.utils.EventContextUtils;
import com.huawei.hicloud.report.utils.ReportConfig;

/**
 * Sets up the BI event report (hicloud report's config): its server, the OAID when tracking it
 * is allowed, and the host's UP id as the Huawei user id.
 */
public final class BiReporter {
    private BiReporter() {
    }

    public static void init(Context context, String serverAddr, String packageName, String oaid,
        Boolean oaIdTracking, String upId) {
        EventContextUtils.initApplicationContext(context);
        EventBuilder builder = new EventBuilder().setServerUrl(serverAddr);
        // A null or empty upId leaves the builder without a user id rather than registering a
        // blank one.
        if (!StringUtils.isEmpty(upId)) {
            builder.setHwUserId(EventConst.ACCOUNT_TYPE_HW, upId);
        }
        // Only an explicit FALSE blanks the OAID, so a null oaIdTracking counts as allowed and the
        // OAID is passed on.
        ReportConfig.getInstance().setOaid(Boolean.FALSE.equals(oaIdTracking) ? "" : oaid);
        FeedsLogger.info("BiReporter", "BI report set up for " + packageName);
    }
}
