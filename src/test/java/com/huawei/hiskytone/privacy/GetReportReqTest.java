/*
 * Builds a sign report for one agreement, encodes it, and checks the JSON the request carries. The
 * body from encode holds the JSON URL-encoded after "request=", so the test cuts that part out and
 * decodes it before reading signInfo[0].
 */
package com.huawei.hiskytone.privacy;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;
import java.util.Collections;

/**
 * The sign report sent to the privacy server: each agreement goes out with its own type under
 * "agrType" and its branch under "branchId".
 */
@RunWith(RobolectricTestRunner.class)
public class GetReportReqTest {
    @Test
    public void agreementTypeAndBranchGoUnderTheirOwnKeys() throws Exception {
        ReportAgreementSignInfo info = new ReportAgreementSignInfo().setAgrType(10042).setAgree(true)
            .setCountry("cn").setLanguage("zh-cn").setVersion(6);
        String body = new GetReportReq(Collections.singletonList(info), "token").encode();

        // 8 is the length of "request=", so the substring starts right after the parameter name
        // and runs to the end of the body.
        String request = URLDecoder.decode(body.substring(body.indexOf("request=") + 8), "utf-8");
        JSONObject sent = new JSONObject(request).getJSONArray("signInfo").getJSONObject(0);
        assertEquals(10042, sent.getInt("agrType"));
        // The version set on the info, 6, is what goes out under branchId.
        assertEquals(6, sent.getInt("branchId"));
    }
}
